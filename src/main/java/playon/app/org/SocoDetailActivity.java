/*
 * Shows one match's detail screen (header images, titles, a banner carousel and a related-links
 * area) and plays the match stream with ExoPlayer. onCreate reads a MediaInfo parcel and JSON
 * arrays stored in preferences, binds the views, and then either requests the ad links at once or
 * posts a CountdownTicker to the shared handler when the start is still more than ten minutes
 * away. Before startPlayer runs, configureDataSource must set dataSourceFactory, because
 * buildMediaSource hands that field to the DASH, HLS and progressive factories. The player,
 * handler and countdown task are shared fields, and both the double-back exit and onDestroy
 * release them.
 */
package playon.app.org;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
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
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import playon.app.org.libs.AdOverlayView;

import app.channel.CountdownTicker;
import app.channel.SocoClickListener;
import app.channel.SocoPlaybackClickListener;
import app.channel.SocoLinkResponseHandler;
import app.channel.SocoPlayerListener;

import app.adapters.OptionAdapter;
import app.adapters.CarouselAdapter;

import app.ads.AdManager;

import app.callbacks.AdapterCallback;

import app.config.AdConfig;

import app.prefs.PrefsHelper;

import app.media.LinkPair;
import app.media.MediaInfo;

import app.network.MainLiveLinkFetcher;
import app.network.DataObjectListener;
import app.network.DataObjectErrorListener;
import app.network.StringApiRequest;

import app.strings.StringHelper;

/**
 * All fields are public and the static helpers take the activity as an argument, so code outside
 * this class can read and change its state directly.
 */
public class SocoDetailActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public String extraInfo;
    public AdOverlayView adOverlay;
    public String adImage;
    public String adLink;
    public String adType;
    public SliderView bannerSlider;
    public CarouselAdapter bannerAdapter;
    public String streamTitle;
    public String matchTitle;
    public String streamQuality;
    public String userAgent;
    public String referer;
    public String origin;
    public Uri streamUri;
    public StyledPlayerView playerView;
    public ExoPlayer player;
    public CardView placeholderCard;
    public MaterialCardView videoCard;
    public MaterialCardView bannerCard;
    public MaterialCardView leftCard;
    public MaterialCardView rightCard;
    public MaterialCardView fullscreenCard;
    public RelativeLayout contentLayout;
    public DefaultDataSource.Factory dataSourceFactory;
    public ProgressBar playerProgress;
    public MediaInfo matchInfo;
    public ProgressBar listProgress;
    public TextView titleView;
    public TextView subtitleView;
    public TextView playerTitle;
    public TextView timerView;
    public TextView liveLabel;
    public ImageView headerImage;
    public TextView matchNameView;
    public ImageView logoImage;
    public TextView statusText;
    public ImageView rewindButton;
    public ImageView forwardButton;
    public ImageView backgroundImage;
    public ImageView closeAdButton;
    public RelativeLayout rootLayout;
    public PrefsHelper preferences;
    public AdView bannerAdView;
    public GifImageView loadingGif;
    public CountdownTicker countdownTask;
    public RecyclerView relatedList;
    public OptionAdapter relatedAdapter;
    /**
     * Raw list taken from matchInfo.tags in onCreate; loadFullScreenAds casts its elements to
     * String URLs.
     */
    public ArrayList adUrls;
    public MainLiveLinkFetcher requestQueue;
    public AdManager adManager;
    public String userType;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity,
     * which is the main thread, so the countdown task runs there.
     */
    public final Handler handler = new Handler();
    /**
     * Cleared by loadFullScreenAds and handed to the OptionAdapter built at the end of onCreate.
     */
    public final ArrayList relatedItems = new ArrayList();
    /**
     * Filled with LinkPair entries from the "mediumBanner" JSON. The same list object is given to
     * bannerAdapter, so the adapter sees every addition once notifyDataSetChanged is called.
     */
    public final ArrayList bannerItems = new ArrayList();
    public boolean isFullscreen = false;
    /**
     * Starting at zero means the first back press always shows the snackbar, since the current
     * time minus zero is far above 2000.
     */
    public long lastBackPressTime = 0L;

    /**
     * userAgent and referer must be non-null when this is called, because both are dereferenced
     * without a check.
     */
    public static void configureDataSource(SocoDetailActivity activity) {
        // Either placeholder value is replaced by a built Dalvik-style agent before any factory
        // reads it.
        if (activity.userAgent.equals("default") || activity.userAgent.equals("")) {
            activity.userAgent = buildUserAgent();
        }
        // A referer shorter than three characters, for example "" or "-", counts as absent, and no
        // Referer or Origin header is sent.
        if (activity.referer.length() < 3) {
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true).setUserAgent(activity.userAgent);
            // DefaultDataSource.Factory sends http(s) URIs through the wrapped HTTP factory and
            // also handles local schemes such as file and content.
            activity.dataSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);
            Log.d("MatchDetailActivity", "user agent : " + buildUserAgent());
        } else {
            HttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true).setUserAgent(activity.userAgent);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Referer", activity.referer);
            headers.put("Origin", activity.origin);
            // These default properties go on every request from this factory, including playlist
            // and segment loads, not only the first URL.
            httpFactory.setDefaultRequestProperties(headers);
            activity.dataSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);
            Log.d("MatchDetailActivity", "user agent : " + activity.userAgent);
        }
    }

    /**
     * streamUri and dataSourceFactory must already be set. Each call builds a fresh player and
     * stores it in the player field.
     */
    public static void startPlayer(SocoDetailActivity activity) {
        // Hides the placeholder and info content so the video card takes their place.
        activity.placeholderCard.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.INVISIBLE);
        activity.videoCard.setVisibility(View.VISIBLE);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity, selectionFactory);
        // Adaptive track selection lets HLS and DASH streams switch between variants as bandwidth
        // changes.
        ExoPlayer exoPlayer = activity.player = new ExoPlayer.Builder(activity)
                .setRenderersFactory(new DefaultRenderersFactory(activity)).setTrackSelector(trackSelector)
                .setLoadControl(loadControl).build();
        activity.playerView.setPlayer(exoPlayer);
        activity.playerView.setUseController(true);
        activity.playerView.requestFocus();
        BaseMediaSource mediaSource = activity.buildMediaSource(activity.streamUri);
        activity.player.setMediaSource(mediaSource);
        activity.player.prepare();
        // Playback starts by itself once enough media has buffered.
        activity.player.setPlayWhenReady(true);
        // SocoPlayerListener receives this activity, so its callbacks can reach the views and
        // fields above.
        activity.player.addListener(new SocoPlayerListener(activity));
    }

    /** Builds a user agent string in the form of the platform's default Dalvik agent. */
    public static String buildUserAgent() {
        // 64 is only the starting capacity, and the builder grows if the parts are longer.
        StringBuilder builder = new StringBuilder(64);
        builder.append("Dalvik/");
        builder.append(System.getProperty("java.vm.version"));
        builder.append(" (Linux; U; Android ");
        String release = Build.VERSION.RELEASE;
        // An empty release string falls back to "1.0".
        builder.append(release.length() <= 0 ? "1.0" : release);
        // The model is added only on release builds, whose codename is "REL"; preview builds leave
        // it out.
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                builder.append("; ");
                builder.append(model);
            }
        }
        String buildId = Build.ID;
        if (buildId.length() > 0) {
            builder.append(" Build/");
            builder.append(buildId);
        }
        // With VM version V, release R, model M and build id B, the result is "Dalvik/V (Linux; U;
        // Android R; M Build/B)".
        return builder.append(")").toString();
    }

    /**
     * Util.inferContentType picks the source type from the URI: a path ending in .mpd gives DASH,
     * .m3u8 gives HLS, an rtsp scheme gives RTSP, and anything else, such as .mp4, gives OTHER.
     */
    public final BaseMediaSource buildMediaSource(Uri uri) {
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(String.valueOf(uri)));
        int contentType;
        if (TextUtils.isEmpty(null)) {
            contentType = Util.inferContentType(uri);
        } else {
            contentType = Util.inferContentType(".null");
        }
        // SmoothStreaming and any other content type throw.
        switch (contentType) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(this.dataSourceFactory).createMediaSource(mediaItem);
            case C.TYPE_HLS:
                // Chunkless preparation lets an HLS stream prepare from the playlist's codec
                // attributes without first downloading media segments.
                return new HlsMediaSource.Factory(this.dataSourceFactory).setAllowChunklessPreparation(true)
                        .createMediaSource(mediaItem);
            case C.TYPE_RTSP:
                // The RTSP factory uses its own transport and not dataSourceFactory, so the custom
                // user agent, Referer and Origin do not apply to RTSP streams.
                return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                // Plain files are demuxed by whichever default extractor recognises the container.
                return new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItem);
            default:
                throw new IllegalStateException(StringHelper.concat(contentType, "Unsupported type: "));
        }
    }

    /** Exits only when back is pressed twice within two seconds. */
    public final void handleBackPress() {
        // Example: a press at 10000 ms against a stored 0 gives 10000 > 2000, so it shows the
        // snackbar and records 10000. A press at 11500 gives 1500, so the activity finishes.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            Snackbar.make(this.rootLayout, getString(R.string.exit_msg), Snackbar.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            // The player is released and the pending countdown is removed before finishing, so
            // neither keeps running after the screen closes.
            if (this.player != null) {
                this.player.release();
            }
            if (this.handler != null && this.countdownTask != null) {
                this.handler.removeCallbacks(this.countdownTask);
            }
            finish();
        }
    }

    /**
     * Puts the related area into its loading state, gathers the full-screen ad images and links
     * from preferences, and then sends one request per URL. Each request gets its own
     * SocoLinkResponseHandler, and all of them share the same two lists.
     */
    public final void loadFullScreenAds(ArrayList urls) {
        TextView status = this.statusText;
        status.setVisibility(View.GONE);

        ProgressBar listProgress = this.listProgress;
        listProgress.setVisibility(View.VISIBLE);

        MaterialCardView rightCard = this.rightCard;
        rightCard.setVisibility(View.GONE);

        // Each call starts from an empty related list, so results from an earlier call do not pile
        // up.
        this.relatedItems.clear();

        ArrayList<String> images = new ArrayList<String>();
        ArrayList<String> links = new ArrayList<String>();

        try {
            // A malformed stored value throws here. The error is printed, both lists stay empty,
            // and the requests below are still sent.
            JSONArray fullScreenAds = new JSONArray(this.preferences.preferences.getString("fullScreen", ""));
            if (fullScreenAds.length() > 0) {
                for (int index = 0; index < fullScreenAds.length(); ++index) {
                    // Each entry needs both keys. If "full_ad_link" is missing from the third
                    // entry, images ends with three items and links with two, and later entries
                    // are skipped.
                    JSONObject ad = fullScreenAds.getJSONObject(index);
                    images.add(ad.getString("full_ad"));
                    links.add(ad.getString("full_ad_link"));
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // An empty URL list sends no requests, so the progress bar shown above stays visible.
        for (String url : (ArrayList<String>) urls) {
            SocoLinkResponseHandler responseHandler = new SocoLinkResponseHandler(this, images, links);
            StringApiRequest request = new StringApiRequest(0, url, new DataObjectListener(responseHandler),
                    new DataObjectErrorListener(responseHandler));
            // Requests are queued on the fetcher's queue, and their results come back later
            // through the response handler.
            this.requestQueue.requestQueue.add(request);
        }
    }

    /**
     * Only the first entry of the "adOverlay" array is used. If any of its three keys is missing,
     * the fields keep their earlier values and no overlay is shown.
     */
    public final void loadAdOverlay() {
        try {
            JSONArray overlays = new JSONArray(this.preferences.preferences.getString("adOverlay", ""));
            if (overlays.length() > 0) {
                JSONObject overlay = overlays.getJSONObject(0);
                this.adImage = overlay.getString("ad");
                this.adLink = overlay.getString("link");
                this.adType = overlay.getString("type");
                showAdOverlay();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sizes are given in dp and multiplied by density. At density 3.0 the margin is 15 px, the
     * fullscreen card is 210 by 90 px with radius 39, and the video card's radius is 90.
     */
    public final void setPortraitLayout() {
        this.closeAdButton.setVisibility(View.GONE);
        this.bannerCard.setVisibility(View.VISIBLE);
        // Fresh RelativeLayout params carry no alignment rules, so any rules the layout gave
        // videoCard are dropped and only the margins remain.
        ViewGroup.MarginLayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) (getResources().getDisplayMetrics().density * 5.0F);
        cardParams.setMargins(margin, margin, margin, margin);
        this.videoCard.setLayoutParams(cardParams);
        int fullscreenWidth = (int) (getResources().getDisplayMetrics().density * 70.0F);
        int fullscreenHeight = (int) (getResources().getDisplayMetrics().density * 30.0F);
        float fullscreenRadius = getResources().getDisplayMetrics().density * 13.0F;
        FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(fullscreenWidth, fullscreenHeight);
        this.fullscreenCard.setRadius(fullscreenRadius);
        this.fullscreenCard.setLayoutParams(fullscreenParams);
        float videoRadius = getResources().getDisplayMetrics().density * 30.0F;
        this.videoCard.setRadius(videoRadius);
        this.videoCard.setCardElevation(0.0F);
        // In portrait the rewind button shows a rotation icon.
        this.rewindButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_screen_rotation_24));
        // Clears the fullscreen and hide-navigation system UI flags so the bars show again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the player is 200 dp tall, which is 600 px at
        // density 3.0.
        int playerHeight = (int) TypedValue.applyDimension(1, 200.0F, getResources().getDisplayMetrics());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These casts need playerView and adOverlay to be direct children of a RelativeLayout;
        // otherwise they throw ClassCastException.
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) this.playerView.getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = playerHeight;
        this.playerView.setLayoutParams(playerParams);
        RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) this.adOverlay.getLayoutParams();
        overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The overlay gets the player's height so an ad covers the video area exactly.
        overlayParams.height = playerHeight;
        this.adOverlay.setLayoutParams(overlayParams);
        this.isFullscreen = false;
    }

    @Override
    public final void onBackPressed() {
        // Routes the system back key through the same double-press check as the toolbar's up
        // arrow.
        handleBackPress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls must come before setContentView.
        if (Build.VERSION.SDK_INT >= 26) {
            this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.setContentView(R.layout.soco_detail);
        // The interstitial request and the banner load below start before the rest of the screen
        // is bound.
        this.adManager = AdManager.getInstance(this);
        this.adManager.initialize();
        AdConfig config = new AdConfig(18, (byte) 0);
        this.adManager.showAd(this, config);
        this.bannerAdView = this.findViewById(R.id.soco_ad_view);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        this.bannerAdView.loadAd(adRequest);
        // The intent must carry a "soco_data" parcelable. Without it this returns null and the
        // next line throws.
        this.matchInfo = (MediaInfo) getIntent().getParcelableExtra("soco_data");
        this.adUrls = this.matchInfo.tags;
        // For example, year "A" and quality "B" give the player title "A VS B".
        this.matchTitle = this.matchInfo.year + " VS " + this.matchInfo.quality;
        this.preferences = new PrefsHelper(this);
        this.userType = this.preferences.getUserType();
        this.extraInfo = this.preferences.getAdChangerText();
        this.preferences.preferences.getString("ad_changer", "");
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.matchToolbar);
        this.setSupportActionBar(toolbar);
        // A null title leaves the toolbar blank apart from the up arrow, which
        // onOptionsItemSelected handles.
        this.getSupportActionBar().setTitle((CharSequence) null);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView socoTitle = this.findViewById(R.id.soco_title);
        socoTitle.setText(this.matchInfo.title);
        // genre must be non-null; only the exact value "1" shows the indicator.
        if (this.matchInfo.genre.equals("1")) {
            ImageView indicator = this.findViewById(R.id.ui_indicator);
            indicator.setVisibility(View.VISIBLE);
        }

        // If the image string is empty, headerImage is never looked up and stays null.
        if (!this.matchInfo.image.isEmpty()) {
            this.headerImage = this.findViewById(R.id.soco_header_image);
            Glide.with(this).load(this.matchInfo.image).placeholder(R.drawable.mspchannel).into(this.headerImage);
        }

        this.logoImage = this.findViewById(R.id.match_logo_image2);
        this.backgroundImage = this.findViewById(R.id.bg_image_header);
        // The rating and status fields are loaded as image URLs for the logo and the background.
        Glide.with(this).load(this.matchInfo.rating).placeholder(R.drawable.img_placeholder).into(this.logoImage);
        Glide.with(this).load(this.matchInfo.status).placeholder(R.drawable.img_placeholder).into(this.backgroundImage);
        this.titleView = this.findViewById(R.id.soco_slug);
        this.subtitleView = this.findViewById(R.id.soco_time);
        this.titleView.setText(this.matchInfo.year);
        this.subtitleView.setText(this.matchInfo.quality);
        this.timerView = this.findViewById(R.id.countdownText);
        this.loadingGif = this.findViewById(R.id.loading_gif);
        this.placeholderCard = this.findViewById(R.id.cardPlaceholder_m);
        this.contentLayout = this.findViewById(R.id.relativeContent_m);
        this.videoCard = this.findViewById(R.id.main_card2);
        // Initial state: the placeholder and info content are visible and the video card is gone
        // until startPlayer swaps them.
        this.placeholderCard.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.videoCard.setVisibility(View.GONE);
        this.bannerCard = this.findViewById(R.id.banner_view_card);
        this.leftCard = this.findViewById(R.id.left_card);
        this.leftCard.setOnClickListener(new SocoPlaybackClickListener(this, 0));
        this.rightCard = this.findViewById(R.id.right_card);
        this.rightCard.setOnClickListener(new SocoPlaybackClickListener(this, 1));
        this.listProgress = this.findViewById(R.id.relatedProgress);
        this.statusText = this.findViewById(R.id.relatedStatus);
        this.requestQueue = new MainLiveLinkFetcher(this);
        this.relatedList = this.findViewById(R.id.relatedList);
        // Two columns; fixed size means item changes do not force the list to measure itself
        // again.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.relatedList.setHasFixedSize(true);
        this.relatedList.setLayoutManager(layoutManager);
        this.bannerSlider = this.findViewById(R.id.sliderView3);
        this.bannerAdapter = new CarouselAdapter(this, this.bannerItems, 0);
        this.bannerSlider.setAutoCycleDirection(0);
        this.bannerSlider.setSliderAdapter(this.bannerAdapter);
        // The slider advances every five seconds and starts cycling right away, before any banners
        // are added.
        this.bannerSlider.setScrollTimeInSec(5);
        this.bannerSlider.setAutoCycle(true);
        this.bannerSlider.startAutoCycle();
        this.bannerSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        // Only the "User" type sees the slider; every other type hides it.
        if (this.userType.equals("User")) {
            this.bannerSlider.setVisibility(View.VISIBLE);
        } else {
            this.bannerSlider.setVisibility(View.GONE);
        }

        try {
            String bannerJson = this.preferences.preferences.getString("mediumBanner", "");
            JSONArray banners = new JSONArray(bannerJson);

            for (int index = 0; index < banners.length(); ++index) {
                JSONObject banner = banners.getJSONObject(index);
                // Entries with an empty "banner500" are skipped, and their link key is never read.
                if (!banner.getString("banner500").isEmpty()) {
                    String bannerImage = banner.getString("banner500");
                    String bannerLink = banner.getString("banner500_link");
                    this.bannerItems.add(new LinkPair(bannerImage, bannerLink));
                }
            }

            // One notify after the loop covers all additions. If no entry was kept, the slider is
            // hidden even for "User".
            this.bannerAdapter.notifyDataSetChanged();
            if (this.bannerItems.isEmpty()) {
                this.bannerSlider.setVisibility(View.GONE);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        this.rootLayout = this.findViewById(R.id.relativeLayoutContainer);
        this.playerView = this.findViewById(R.id.playerView);
        // These views come from the player view's controller layout, not from the activity layout.
        this.playerProgress = this.playerView.findViewById(R.id.exo_buffering);
        this.liveLabel = this.playerView.findViewById(R.id.exo_text);
        this.playerTitle = this.playerView.findViewById(R.id.exoplayer_title_torrent);
        this.closeAdButton = this.playerView.findViewById(R.id.exo_close_ad_btn);
        this.rewindButton = this.playerView.findViewById(R.id.exo_rew);
        this.forwardButton = this.playerView.findViewById(R.id.exo_ffwd);
        this.fullscreenCard = this.findViewById(R.id.fullscreen_card);
        this.playerTitle.setText(this.matchTitle);
        this.closeAdButton.setOnClickListener(new SocoPlaybackClickListener(this, 2));
        this.matchNameView = this.findViewById(R.id.matchName);
        // Selecting the TextView is what lets a marquee ellipsize scroll.
        this.matchNameView.setSelected(true);
        this.matchNameView.setText(this.extraInfo);
        // extraInfo must be non-null; an empty text hides the name bar entirely.
        if (this.extraInfo.equals("")) {
            this.matchNameView.setVisibility(View.GONE);
        }

        this.adOverlay = this.findViewById(R.id.exoplayer_ad_view);
        long startTime = this.matchInfo.timestamp;
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText("Stream not starting now.");
        // Streams open ten minutes before the start time
        long remaining = startTime - 600000L - System.currentTimeMillis();
        if (remaining <= 0L) {
            this.timerView.setVisibility(View.GONE);
            this.loadingGif.setVisibility(View.VISIBLE);
            // Only this branch requests ad links now; otherwise the CountdownTicker holds the
            // remaining time.
            this.loadFullScreenAds(this.adUrls);
            if (this.userType.equals("User")) {
                this.loadAdOverlay();
            } else {
                // Non-"User" types never see the overlay.
                this.adOverlay.stopAndHide();
            }
        } else {
            this.countdownTask = new CountdownTicker(this, remaining, 1);
            // The ticker is posted at once on the main thread and removed on a back-press exit and
            // in onDestroy.
            this.handler.post(this.countdownTask);
        }

        this.rewindButton.setOnClickListener(new SocoClickListener(this, 0));
        this.forwardButton.setOnClickListener(new SocoClickListener(this, 1));
        // FILL stretches the video to the view and ignores its aspect ratio.
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Applies the portrait sizing at start, which also sets isFullscreen to false.
        this.setPortraitLayout();
        AdapterCallback adapterCallback = new AdapterCallback(this, 13);
        this.relatedAdapter = new OptionAdapter(this, this.relatedItems, adapterCallback);
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner ad, stops the countdown and releases the player before the activity
        // goes away.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        if (this.handler != null && this.countdownTask != null) {
            this.handler.removeCallbacks(this.countdownTask);
        }
        if (this.player != null) {
            this.player.release();
        }
        // adOverlay is dereferenced without a check; onCreate sets it.
        this.adOverlay.stopAndHide();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow needs the same double press as the back key.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused without releasing the player, so the buffered media stays. onResume
        // sets it back to play. Both skip the player until startPlayer has created it.
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
            this.player.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.player.getPlaybackState();
        }
    }

    public final void showAdOverlay() {
        // The image string must be longer than five characters, so "a.png" is rejected. The user
        // type is read fresh from preferences, and "Admin" never sees the overlay.
        if (this.adImage.length() > 5 && !this.preferences.getUserType().equals("Admin")) {
            if (this.player != null) {
                // The video is paused while the ad covers it.
                this.player.pause();
            }
            // Only the exact type "image" counts as an image; any other type string is passed as
            // false.
            boolean isImage = this.adType.equals("image");
            this.adOverlay.showAd(this.adImage, isImage);
            // The skip, image and player listeners are set again each time the overlay is shown,
            // replacing any set before.
            this.adOverlay.setSkipAdButtonListener(new SocoClickListener(this, 2));
            this.adOverlay.setAdImageListener(new SocoClickListener(this, 3));
            this.adOverlay.setExoPlayerListener(new SocoClickListener(this, 4));
        } else {
            this.adOverlay.stopAndHide();
        }
    }
}
