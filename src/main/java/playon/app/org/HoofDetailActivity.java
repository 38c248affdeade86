/*
 * Shows the detail screen for one page and plays its stream. loadWebPage loads the page link in an
 * off-screen WebView, and its client reports to a HoofSourceCallback. Fields are public because
 * the listener and callback classes get the activity and read or write its state, such as
 * videoUri, refererUrl, userAgentOverride and dataSourceFactory. startPlayer needs videoUri set
 * and, for every stream type but RTSP, a dataSourceFactory built by configureDataSource.
 * setupLayout restores the portrait, non-fullscreen layout, and back handling needs a second press
 * within two seconds to release the player and finish.
 */
package playon.app.org;

import app.config.AdConfig;

import holders.JsonOptions;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.SliderAnimations;

import app.adapters.CarouselAdapter;
import app.adapters.OptionAdapter;
import app.channel.HoofClickListener;
import app.channel.HoofPlayClickListener;
import app.channel.HoofPlayerListener;
import app.channel.HoofSourceCallback;
import app.media.LinkInfo;
import app.media.LinkPair;
import app.network.ScraperWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playon.app.org.libs.AdOverlayView;

import app.ads.AdManager;

import app.prefs.PrefsHelper;

public class HoofDetailActivity extends AppCompatActivity {

    /**
     * Cleared by each loadWebPage call and passed to pageAdapter, so the adapter and the activity
     * share this one list instance.
     */
    public final ArrayList<LinkInfo> bannerItems = new ArrayList<>();
    /**
     * Backing list of the carousel, filled in onCreate from the "mediumBanner" preference.
     */
    public final ArrayList<LinkPair> sliderItems = new ArrayList<>();

    public PrefsHelper prefsHelper;
    public AdOverlayView adOverlay;
    public AdView bannerAdView;

    public CarouselAdapter sliderAdapter;
    public AdManager configManager;
    public StyledPlayerView playerView;
    public ExoPlayer player;

    public OptionAdapter pageAdapter;
    public ImageView playIcon, fullscreenIcon, closeIcon;

    public RecyclerView recyclerView;

    public MaterialCardView previewCard, firstOptionCard, secondOptionCard,

            thumbnailCard, contentCard;
    public TextView adChangerView, statusText, subtitleText, durationText;
    public ProgressBar pageLoadingBar, playerLoadingBar;
    public SliderView bannerSlider;
    public RelativeLayout rootLayout;
    /**
     * Reset to false by setupLayout.
     */
    public boolean isFullscreen = false;
    public CardView loadingCard;

    /**
     * userAgentOverride, refererUrl, originUrl, adUrl and adType are not assigned in this class
     * but are dereferenced by configureDataSource and showAd, so they must be non-null before
     * those run.
     */
    public String pageTitle, pageLink, imageLink, imageSource, userAgentOverride,
            userType, adLink, originUrl, refererUrl, adUrl, adType,
            adChangerText;
    public DefaultDataSource.Factory dataSourceFactory;
    /**
     * Read by startPlayer as the stream to play.
     */
    public Uri videoUri;

    /**
     * Time in ms of the last back press that showed the exit prompt. Starting at 0 makes the first
     * press always prompt, because any current time minus 0 is above 2000.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and up the title bar is dropped and the window made fullscreen. The window
        // feature has to be requested before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_detail_page);


        // The singleton is initialized before its showAd is called.
        configManager = AdManager.getInstance(this);
        configManager.initialize();
        configManager.showAd(this, new AdConfig(16, (byte) 0));
        bannerAdView = findViewById(R.id.adViewBanIn);
        AdRequest request = new AdRequest.Builder().build();
        bannerAdView.loadAd(request);
        // getExtras returns null when the intent carries no extras, and the next line dereferences
        // it, so callers must pass "title" and "pageLink".
        final Bundle bundle = getIntent().getExtras();
        pageTitle = bundle.getString("title");
        pageLink = bundle.getString("pageLink");
        bundle.getString("image");

        prefsHelper = new PrefsHelper(this);
        userType = prefsHelper.getUserType();
        prefsHelper.preferences.getString("ad_changer", "");
        adChangerText = prefsHelper.getAdChangerText();

        Toolbar myToolbar = findViewById(R.id.toolbar_layout);
        setSupportActionBar(myToolbar);
        TextView tool_title = findViewById(R.id.toolbar_title);
        // The built-in title is cleared because the toolbar_title TextView shows the page title
        // instead.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tool_title.setText(pageTitle);

        ImageView imageView = findViewById(R.id.previewPageImageID);


        loadingCard = findViewById(R.id.loadingCardId);
        contentCard = findViewById(R.id.contentCardId);
        // The loading card stays up and the content card hidden until startPlayer swaps them.
        loadingCard.setVisibility(View.VISIBLE);
        contentCard.setVisibility(View.GONE);
        previewCard = findViewById(R.id.previewCardId);

        Volley.newRequestQueue(this);
        recyclerView = findViewById(R.id.footerRecyclerId);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        firstOptionCard = findViewById(R.id.firstItemCardId);
        // Each option card gets the same listener class with a different integer code, and the
        // listener acts on this activity.
        firstOptionCard.setOnClickListener(new HoofPlayClickListener(this, 0));
        secondOptionCard = findViewById(R.id.secondItemCardId);
        secondOptionCard.setOnClickListener(new HoofPlayClickListener(this, 1));
        pageLoadingBar = findViewById(R.id.previewCardLoading);
        statusText = findViewById(R.id.previewProgressText);

        bannerSlider = findViewById(R.id.imageSlider);
        sliderAdapter = new CarouselAdapter(this, sliderItems,0);
        bannerSlider.setAutoCycleDirection(0);
        bannerSlider.setSliderAdapter(sliderAdapter);
        bannerSlider.setScrollTimeInSec(5); //set scroll delay in seconds :
        bannerSlider.setAutoCycle(true);
        bannerSlider.startAutoCycle();
        bannerSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        // Only the "User" type shows the carousel, and every other type hides it.
        if (userType.equals("User")) {
            bannerSlider.setVisibility(View.VISIBLE);
        } else {
            bannerSlider.setVisibility(View.GONE);
        }


        // Only entries with a non-empty banner500 are added, and the slider is hidden when none
        // remain. A missing preference reads as no banners; a malformed one throws
        // JSONException, which leaves the slider visibility set above.
        try {
            JSONArray jsonArray = new JSONArray(prefsHelper.preferences.getString("mediumBanner", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!jsonObject.getString("banner500").isEmpty()) {
                    final String staticBannerImage = jsonObject.getString("banner500");
                    final String linkURL = jsonObject.getString("banner500_link");
                    sliderItems.add(new LinkPair(staticBannerImage, linkURL));
                }
            }
            sliderAdapter.notifyDataSetChanged();
            if (sliderItems.isEmpty()) {
                bannerSlider.setVisibility(View.GONE);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }


        rootLayout = findViewById(R.id.rootLayoutId);
        playerView = findViewById(R.id.hoofPlayerViewId);
        // These views are found inside playerView because they belong to the player's own
        // controller layout.
        playerLoadingBar = playerView.findViewById(R.id.hoofPlayerLoading);
        durationText = playerView.findViewById(R.id.exo_duration);
        subtitleText = playerView.findViewById(R.id.exo_subtitle);
        closeIcon = playerView.findViewById(R.id.exo_close);
        playIcon = playerView.findViewById(R.id.exo_play);
        fullscreenIcon = playerView.findViewById(R.id.fullScreen);
        thumbnailCard = findViewById(R.id.previewImageCardId);
        subtitleText.setText(pageTitle);
        closeIcon.setOnClickListener(new HoofPlayClickListener(this, 2));

        adChangerView = findViewById(R.id.adChangerTextId);
        // Selecting the TextView lets a marquee-ellipsized text scroll.
        adChangerView.setSelected(true);
        adChangerView.setText(adChangerText);
        if (adChangerText.equals("")) {
            adChangerView.setVisibility(View.GONE);
        }
        adOverlay = findViewById(R.id.adOverlayView);


        // The WebView loads asynchronously, so the listeners and layout below are set before any
        // scraped result can arrive.
        loadWebPage();
        playIcon.setOnClickListener(new HoofClickListener(this, 3));
        fullscreenIcon.setOnClickListener(new HoofClickListener(this, 4));


        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        // Puts the views into the portrait, non-fullscreen state at start.
        setupLayout();


        // Shares bannerItems with the activity. It is not attached to recyclerView here.
        pageAdapter = new OptionAdapter(this, bannerItems, new HoofSourceCallback(this));

    }

    /**
     * Two-press exit. With a prompt at t=10000 ms, a press at 11500 has a gap of 1500 ≤ 2000, so
     * the player is released and the activity finishes. A press at 12500 has a gap of 2500, which
     * prompts again and records 12500.
     */
    public void handleBackPress() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastBackPressTime > 2000) {
            Snackbar.make(rootLayout, getString(R.string.click_to_exit), Snackbar.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            if (player != null) player.release();
            finish();
        }
    }

    /**
     * Sizes are in dp converted by display density. At density 2.0, the 5 dp margin is 10 px, the
     * thumbnail's 70×30 dp is 140×60 px, its 13 dp radius is 26 px, and the 200 dp player height
     * is 400 px.
     */
    public void setupLayout() {
        closeIcon.setVisibility(View.GONE);
        previewCard.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        int marginInPixels = (int) (5 * getResources().getDisplayMetrics().density);
        contentLayoutParams.setMargins(marginInPixels, marginInPixels, marginInPixels, marginInPixels);
        contentCard.setLayoutParams(contentLayoutParams);


        int widthInPixels = (int) (70 * getResources().getDisplayMetrics().density);
        int heightInPixels = (int) (30 * getResources().getDisplayMetrics().density);
        float radi = 13 * getResources().getDisplayMetrics().density;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                widthInPixels,
                heightInPixels
        );

        thumbnailCard.setRadius(radi);
        thumbnailCard.setLayoutParams(layoutParams);

        float radius = 30 * getResources().getDisplayMetrics().density;
        contentCard.setRadius(radius);
        contentCard.setCardElevation(0);
        playIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_close_24));
        // Clears any fullscreen or hide-navigation system UI flags so the bars come back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        int portraitHeightInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200,
                getResources().getDisplayMetrics()
        );
        // Locks portrait. The casts below require playerView and adOverlay to sit in a
        // RelativeLayout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.height = portraitHeightInPx;
        playerView.setLayoutParams(playerParams);

        // The overlay gets the same width and height as the player so it covers exactly the video
        // area.
        RelativeLayout.LayoutParams Adoverlay = (RelativeLayout.LayoutParams) adOverlay.getLayoutParams();
        Adoverlay.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        Adoverlay.height = portraitHeightInPx;
        adOverlay.setLayoutParams(Adoverlay);
        isFullscreen = false;
    }

    /**
     * Shows an ad only when adUrl is longer than 5 characters and the user type is not "Admin".
     * The player is paused first so the stream does not keep running under the overlay. An adType
     * of "image" selects an image ad; any other value is treated as non-image.
     */
    public void showAd() {
        if (adUrl.length() > 5 && !prefsHelper.getUserType().equals("Admin")) {
            if (player != null) {
                player.pause();
            }
            boolean isImage = adType.equals("image");
            adOverlay.showAd(adUrl, isImage);
            adOverlay.setSkipAdButtonListener(new HoofClickListener(this, 0));
            adOverlay.setAdImageListener(new HoofClickListener(this, 1));
            adOverlay.setExoPlayerListener(new HoofClickListener(this, 2));
        } else {
            // When no ad qualifies, any overlay currently running is stopped and hidden.
            adOverlay.stopAndHide();
        }
    }

    /**
     * Resets the preview to a loading state and clears bannerItems so entries from an earlier load
     * don't mix with new ones. Each call creates a new WebView that is never added to the layout,
     * only used to load and scrape the page.
     */
    public void loadWebPage() {
        statusText.setVisibility(View.GONE);
        pageLoadingBar.setVisibility(View.VISIBLE);
        secondOptionCard.setVisibility(View.GONE);
        bannerItems.clear();
        HoofSourceCallback scrapingCallback = new HoofSourceCallback(this);
        JsonOptions params = new JsonOptions(16);

        // The callback reaches the WebView client through params.target.
        params.target = scrapingCallback;
        WebView webView = new WebView(this);
        params.webView = webView;
        String url = pageLink;

        // JavaScript is enabled so the page's scripts run before the client reads the result.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ScraperWebViewClient(params, 1));
        webView.loadUrl(url);
    }

    /**
     * Builds a Dalvik-style user agent of the form "Dalvik/<vm version> (Linux; U; Android
     * <release>; <model> Build/<id>)". For example, VM 2.1.0, release 13, model M1 and id ABC give
     * "Dalvik/2.1.0 (Linux; U; Android 13; M1 Build/ABC)".
     */
    public static String buildUserAgent() {
        StringBuilder result = new StringBuilder(64);
        result.append("Dalvik/");
        result.append(System.getProperty("java.vm.version")); // such as 1.1.0
        result.append(" (Linux; U; Android ");

        String version = Build.VERSION.RELEASE; // "1.0" or "3.4b5"
        // An empty release string falls back to "1.0".
        result.append(version.length() > 0 ? version : "1.0");

        // The model is added only on builds whose codename is "REL".
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                result.append("; ");
                result.append(model);
            }
        }
        String id = Build.ID; // "MASTER" or "M4-rc20"
        if (id.length() > 0) {
            result.append(" Build/");
            result.append(id);
        }
        result.append(")");
        return result.toString();
    }

    /**
     * Picks the ExoPlayer source from the content type inferred from the URI, so a ".m3u8" path
     * gives HLS and a ".mpd" path gives DASH. Anything else that is neither RTSP nor
     * SmoothStreaming plays as a progressive stream.
     */
    public BaseMediaSource buildMediaSource(Uri uri) {
        final MediaItem mediaItem = MediaItem.fromUri(Uri.parse(String.valueOf(uri)));
        int type;
        if (TextUtils.isEmpty(null)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." +null);
        }
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.TYPE_HLS:
                // Chunkless preparation lets HLS prepare from playlist data alone when the
                // playlist describes the tracks.
                return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(mediaItem);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
            case C.TYPE_RTSP:
                // RTSP uses its own factory and not dataSourceFactory, so the user agent and
                // Referer/Origin headers from configureDataSource do not apply.
                return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
            // SmoothStreaming and any unknown type throw IllegalStateException, which startPlayer
            // does not catch.
            case C.TYPE_SS:
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Must run before startPlayer for non-RTSP streams, since it sets the factory that
     * buildMediaSource passes to the DASH, HLS and progressive sources.
     */
    public static void configureDataSource(HoofDetailActivity hoofApp) {
        // "default" or an empty override is replaced with the Dalvik-style agent from
        // buildUserAgent.
        if (hoofApp.userAgentOverride.equals("default") || hoofApp.userAgentOverride.equals("")) {
            hoofApp.userAgentOverride = HoofDetailActivity.buildUserAgent();
        }
        // A referer shorter than 3 characters, such as "" with length 0, sends no extra headers. A
        // longer one adds Referer and Origin to every HTTP request. Both branches allow redirects
        // between http and https.
        if (hoofApp.refererUrl.length() < 3) {
            final DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(hoofApp.userAgentOverride);

            // DefaultDataSource wraps the HTTP factory, so file, asset and content URIs can also
            // be opened.
            hoofApp.dataSourceFactory = new DefaultDataSource.Factory(hoofApp, factory);
        } else {
            final HttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(hoofApp.userAgentOverride);

            final HashMap<String, String> headers = new HashMap<>();
            headers.put("Referer", hoofApp.refererUrl);
            headers.put("Origin", hoofApp.originUrl);

            factory.setDefaultRequestProperties(headers);
            hoofApp.dataSourceFactory = new DefaultDataSource.Factory(hoofApp, factory);
        }
    }

    /**
     * Swaps the loading card for the content card, then builds a player with adaptive track
     * selection, binds it to the view and starts playback as soon as it is ready.
     */
    public static void startPlayer(HoofDetailActivity hoofApp) {
        hoofApp.loadingCard.setVisibility(View.INVISIBLE);
        hoofApp.contentCard.setVisibility(View.VISIBLE);
        final DefaultLoadControl loadControl = new DefaultLoadControl();
        final AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(hoofApp, trackSelectionFactory);

        hoofApp.player = new ExoPlayer.Builder(hoofApp)
                .setRenderersFactory(new DefaultRenderersFactory(hoofApp))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        hoofApp.playerView.setPlayer(hoofApp.player);
        hoofApp.playerView.setUseController(true);
        hoofApp.playerView.requestFocus();
        // Reads videoUri and, for non-RTSP types, dataSourceFactory, so both must be set before
        // this call.
        final BaseMediaSource mediaSource = hoofApp.buildMediaSource(hoofApp.videoUri);
        hoofApp.player.setMediaSource(mediaSource);
        hoofApp.player.prepare();
        hoofApp.player.setPlayWhenReady(true);
        hoofApp.player.addListener(new HoofPlayerListener(hoofApp));
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same two-press exit as the back key.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Clearing play-when-ready pauses playback while the screen is not in the foreground,
            // and onResume sets it again.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }
    @Override
    public void onDestroy() {
        // The banner ad is destroyed and the player released before super.onDestroy, and the ad
        // overlay is stopped too.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (player != null) {
            player.release();
        }
        adOverlay.stopAndHide();
        super.onDestroy();
    }



}
