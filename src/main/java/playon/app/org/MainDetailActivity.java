/*
 * Shows one match's detail screen: it reads match data from intent extras, then either counts down
 * to the stream window or fetches stream links, and plays the chosen stream in an ExoPlayer view
 * next to banner and overlay ads. onCreate wires views, listeners and preferences, and calls
 * fetchLiveFootball when the window is open; the links come back through LinkFetchCallback.
 * Playback needs userAgent, referer and origin set first, then configureDataSource, then
 * startPlayer, which builds the source through buildMediaSource. The player, the countdown task on
 * the shared handler and the ad views are fields that are released on a double back press and in
 * onDestroy.
 */
package playon.app.org;

import app.strings.StringHelper;

import app.config.AdConfig;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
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
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import playon.app.org.libs.AdOverlayView;

import app.channel.AdOverlayListener;
import app.channel.CountdownTicker;
import app.channel.LinkFetchCallback;
import app.channel.MainDetailClickListener;
import app.channel.PlayerEventListener;

import app.adapters.CarouselAdapter;
import app.adapters.OptionAdapter;

import app.network.MainLiveLinkFetcher;
import app.network.RestrictedAppChecker;

import com.smarteist.autoimageslider.SliderAnimations;

import app.callbacks.AdapterCallback;

import app.ads.AdManager;

import app.prefs.PrefsHelper;

import app.media.LinkPair;

public class MainDetailActivity extends AppCompatActivity {

    /**
     * Zero; used both as array index 0 when splitting the title and as the mode argument for
     * CountdownTicker and the skip-button AdOverlayListener.
     */
    public static final int DEFAULT_FLAG = 0;
    public Uri streamUri;
    /**
     * Built by configureDataSource; buildMediaSource hands it to the DASH, HLS and progressive
     * factories, but not to RTSP.
     */
    public DefaultDataSource.Factory dataSourceFactory;
    public ExoPlayer player;
    public ProgressBar bufferProgressBar;
    /**
     * A value of "default" or empty is replaced by buildUserAgent in configureDataSource.
     */
    public String userAgent;
    /**
     * A referer shorter than three characters means no Referer or Origin header is sent.
     */
    public String referer;
    public String origin;
    public PrefsHelper prefs;
    public MainLiveLinkFetcher matchApi;
    public StyledPlayerView playerView;
    public MaterialCardView progressCard, adCard,skipAdCard;
    public TextView playerTimeText, playerTitle, subtitleText, statusText, countdownText,teamOneText, teamTwoText;
    public ImageView closeButton, fullscreenButton,lockButton,posterImage,backgroundImage, teamOneLogo;
    public CardView loadingCard;
    public GifImageView loadingGif;
    public boolean isFullscreen = false;
    public String matchId, matchTitle, leagueName, leagueLogoUrl, imageUrl,imageUrl1, liveFlag, hotFlag,userType,subtitle,pendingLink,pendingTitle;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in onCreate; Bundle.getLong gives
     * 0 when the extra is absent, which sends onCreate down the fetch path.
     */
    public Long matchTime;
    public MaterialCardView firstOptionCard, secondOptionCard;
    public ProgressBar loadProgress;
    /**
     * A no-argument Handler binds to the looper of the thread constructing the activity, so
     * countdownTask runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Stays null unless onCreate takes the countdown path, so every removeCallbacks call checks it
     * first.
     */
    public CountdownTicker countdownTask;
    public RecyclerView recyclerView;
    public OptionAdapter relatedAdapter;
    /**
     * Shared with relatedAdapter; fetchLiveFootball clears it before each fetch so new links
     * replace old ones.
     */
    public final ArrayList relatedList = new ArrayList<>();
    public SliderView bannerSlider;
    /**
     * Holds LinkPair banners parsed from the mediumBanner preference; bannerAdapter reads this
     * same list.
     */
    public final ArrayList bannerList = new ArrayList<>();
    public CarouselAdapter bannerAdapter;
    public AdView adView;
    public AdOverlayView adOverlay;
    public RelativeLayout rootLayout;
    /**
     * Starting at 0 makes the first back press always show the exit message, since now minus 0
     * exceeds 2000 ms.
     */
    public long lastBackPressTime = 0L;
    /**
     * Filled from the first entry of the adOverlay preference by loadAdOverlay and read by
     * showAdOverlay.
     */
    public String adUrl, adLink, adType;
    public RelativeLayout loadingLayout;
    public AdManager consentManager;
    /**
     * Builds the data source factory for DASH, HLS and progressive playback; the HTTP layer
     * follows cross-protocol redirects such as http to https.
     */
    public static void configureDataSource(MainDetailActivity mainDetailActivity) {

        if (mainDetailActivity.userAgent.equals("default") || mainDetailActivity.userAgent.equals("")) {
            mainDetailActivity.userAgent = buildUserAgent();

        }
        if (mainDetailActivity.referer.length() < 3) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(mainDetailActivity.userAgent);
            // DefaultDataSource wraps the HTTP factory so that file, asset and content URIs also
            // resolve, not only network ones.
            mainDetailActivity.dataSourceFactory = new DefaultDataSource.Factory(mainDetailActivity, factory);
            Log.d("MainDetailActivity", "user agent : " + buildUserAgent());
        } else {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(mainDetailActivity.userAgent);

            HashMap<String, String> map = new HashMap<>();
            map.put("Referer", mainDetailActivity.referer);
            map.put("Origin", mainDetailActivity.origin);
            factory.setDefaultRequestProperties(map);

            mainDetailActivity.dataSourceFactory = new DefaultDataSource.Factory(mainDetailActivity, factory);
            Log.d("MainDetailActivity", "user agent : " + mainDetailActivity.userAgent);
        }
    }
    /**
     * Hides the loading views and shows the progress card before the player exists.
     * configureDataSource must have run first, because buildMediaSource reads dataSourceFactory.
     */
    public static void startPlayer(MainDetailActivity mainDetailActivity) {
        mainDetailActivity.loadingCard.setVisibility(View.INVISIBLE);
        mainDetailActivity.loadingLayout.setVisibility(View.INVISIBLE);
        mainDetailActivity.progressCard.setVisibility(View.VISIBLE);

        // Default buffering plus adaptive track selection lets the player switch between HLS or
        // DASH bitrate variants as bandwidth changes.
        DefaultLoadControl loadControl = new DefaultLoadControl();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mainDetailActivity, trackSelectionFactory);
        mainDetailActivity.player = new ExoPlayer.Builder(mainDetailActivity)
                .setRenderersFactory(new DefaultRenderersFactory(mainDetailActivity))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        // The view is attached before preparing so the first decoded frame has a surface to render
        // into.
        mainDetailActivity.playerView.setPlayer(mainDetailActivity.player);
        mainDetailActivity.playerView.setUseController(true);
        mainDetailActivity.playerView.requestFocus();

        BaseMediaSource mediaSource = mainDetailActivity.buildMediaSource(mainDetailActivity.streamUri);
        mainDetailActivity.player.setMediaSource(mediaSource);
        mainDetailActivity.player.prepare();
        mainDetailActivity.player.setPlayWhenReady(true);
        // PlayerEventListener receives the activity so it can update these views on player events.
        mainDetailActivity.player.addListener(new PlayerEventListener(mainDetailActivity));
    }

    /**
     * Mimics the platform Dalvik HTTP agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 13; ModelName
     * Build/ABC123)".
     */
    public static String buildUserAgent() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("Dalvik/");
        sb.append(System.getProperty("java.vm.version"));
        sb.append(" (Linux; U; Android ");
        String version = Build.VERSION.RELEASE;
        // An empty release string becomes "1.0", so the agent never contains "Android )".
        if (version.length() <= 0) {
            version = "1.0";
        }
        sb.append(version);
        // The device model is appended only on release builds, whose codename is "REL".
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                sb.append("; ");
                sb.append(model);
            }
        }
        String id = Build.ID;
        if (id.length() > 0) {
            sb.append(" Build/");
            sb.append(id);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Maps the inferred ExoPlayer content type to a source: DASH, HLS, RTSP or other (progressive).
     * SmoothStreaming falls through to the exception.
     */
    public final BaseMediaSource buildMediaSource(Uri uri) {
        // The type comes from the URI scheme or path extension, e.g. ".m3u8" gives HLS, ".mpd"
        // gives DASH, an rtsp scheme gives RTSP, and anything else gives TYPE_OTHER.
        int inferContentType;
        MediaItem fromUri = MediaItem.fromUri(Uri.parse(String.valueOf(uri)));
        if (TextUtils.isEmpty(null)) {
            inferContentType = Util.inferContentType(uri);
        } else {
            inferContentType = Util.inferContentType(".null");
        }
        if (inferContentType == C.TYPE_DASH) {
            return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(fromUri);
        }
        if (inferContentType == C.TYPE_HLS) {
            // Chunkless preparation lets HLS prepare from the master playlist alone, without first
            // downloading media segments, which shortens start-up.
            return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(fromUri);
        }
        if (inferContentType == C.TYPE_RTSP) {
            // The RTSP factory is built without dataSourceFactory, so the custom user agent and
            // headers do not apply to RTSP streams.
            return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        }
        if (inferContentType == C.TYPE_OTHER) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(fromUri);
        }
        throw new IllegalStateException(StringHelper.concat(inferContentType, "Unsupported type: "));
    }

    /**
     * Two presses within 2000 ms exit. Example: a press at t=10000 shows the message and stores
     * 10000; a press at 11500 (1500 ms later) releases the player, cancels the countdown and
     * finishes, while one at 12500 would show the message again.
     */
    public final void exitOnDoubleBack() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            String backPress=getString(R.string.back_press_exit_msg);
            Snackbar.make(rootLayout, backPress, Snackbar.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Releasing before finish stops decoding and network reads at once instead of waiting
            // for onDestroy.
            if (player != null) player.release();
            if (handler != null && countdownTask != null) handler.removeCallbacks(countdownTask);
            finish(); // closes activity
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through the double-press rule instead of closing straight away.
        exitOnDoubleBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and fullscreen are both requested before
        // setContentView, and only on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The layout has to be inflated before any of the findViewById calls below.
        setContentView(R.layout.activity_main_detail_modern);

        // The AdManager instance is initialised before showAd is asked to display an ad.
        consentManager = AdManager.getInstance(this);
        consentManager.initialize();
        consentManager.showAd(this, new AdConfig(17, (byte) 0));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The caller must supply these extras: hot, live, leagueLogo and title are dereferenced
        // further down, so they must be non-null.
        Bundle extras = getIntent().getExtras();
        matchId = extras.getString("id");
        matchTitle = extras.getString("title");
        liveFlag = extras.getString("live");
        hotFlag = extras.getString("hot");
        leagueName = extras.getString("league");
        leagueLogoUrl = extras.getString("leagueLogo");
        imageUrl = extras.getString("img");
        imageUrl1 = extras.getString("img1");
        matchTime = extras.getLong("matchTime");
        prefs = new PrefsHelper(this);
        // A user type of exactly "User" shows the banner slider and the overlay ad; any other type
        // hides them.
        userType=prefs.getUserType();
        prefs.preferences.getString("ad_changer", "");
        subtitle= prefs.getAdChangerText();

        setSupportActionBar(findViewById(R.id.toolbar));
        // The built-in title is cleared because the league name goes into the custom toolbar_title
        // view.
        getSupportActionBar().setTitle((CharSequence) null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(leagueName);
        // The hot icon appears only when hot is exactly "1".
        if (hotFlag.equals("1")) {
            findViewById(R.id.hot_icon).setVisibility(View.VISIBLE);
        }
        this.teamOneText = findViewById(R.id.text_team_one);
        this.teamTwoText = findViewById(R.id.text_team_two);
        this.matchApi = new MainLiveLinkFetcher(this);
        this.recyclerView = findViewById(R.id.recycler_options);
        // Two-column grid for the stream option list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        this.bannerSlider = findViewById(R.id.image_slider);
        // The adapter is bound to bannerList, so filling that list and then calling
        // notifyDataSetChanged refreshes the slider.
        this.bannerAdapter = new CarouselAdapter(this, this.bannerList, 0);
        this.bannerSlider.setAutoCycleDirection(0);
        this.bannerSlider.setSliderAdapter(this.bannerAdapter);
        // Slides advance every 5 seconds in auto-cycle mode.
        this.bannerSlider.setScrollTimeInSec(5);
        this.bannerSlider.setAutoCycle(true);
        this.bannerSlider.startAutoCycle();
        this.bannerSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);

        if(userType.equals("User")){
            bannerSlider.setVisibility(View.VISIBLE);
        }else{bannerSlider.setVisibility(View.GONE);}

        try {
            // A value never stored reads as no banners. An empty stored string is not valid JSON,
            // so the catch runs and the slider keeps the visibility set above. Entries with an
            // empty banner500 are skipped.
            JSONArray mediumBanner =new JSONArray(prefs.preferences.getString("mediumBanner", "[]"));
            for (int i = 0; i < mediumBanner.length(); i++) {
                JSONObject jsonObject = mediumBanner.getJSONObject(i);
                if (!jsonObject.getString("banner500").isEmpty()) {
                    String mediumBanner500 = jsonObject.getString("banner500");
                    String mediumBanner500Link = jsonObject.getString("banner500_link");
                    bannerList.add(new LinkPair(mediumBanner500, mediumBanner500Link));
                }
            }
            // This check can only hide the slider; for non-User types it is already hidden above.
            bannerAdapter.notifyDataSetChanged();
            if(bannerList.isEmpty())
                bannerSlider.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rootLayout = findViewById(R.id.rootLayout);
        this.playerView = findViewById(R.id.player_view);
        // These controls are looked up inside playerView because they sit in its controller
        // layout, not in the activity layout.
        this.bufferProgressBar = this.playerView.findViewById(R.id.pb_buffer);
        this.playerTimeText = this.playerView.findViewById(R.id.current_time);
        this.playerTitle = this.playerView.findViewById(R.id.player_title);
        this.closeButton = this.playerView.findViewById(R.id.close_button);
        this.fullscreenButton = this.playerView.findViewById(R.id.fullscreen_button);
        // The lock control uses the exo_rewind id; clicks go to AdOverlayListener mode 4.
        this.lockButton = this.playerView.findViewById(R.id.exo_rewind);
        this.skipAdCard = findViewById(R.id.skip_ad_card);
        this.playerTitle.setText(matchTitle);
        // Mode 2 handles the close button; the two option cards below use modes 0 and 1.
        this.closeButton.setOnClickListener(new MainDetailClickListener(this, 2));
        subtitleText=findViewById(R.id.subtitle_text);
        // Selection is required for a marquee TextView to scroll its text.
        subtitleText.setSelected(true);
        subtitleText.setText(subtitle);
        // Empty ad-changer text hides the scrolling line entirely.
        if(subtitle.equals("")){
            subtitleText.setVisibility(View.GONE);
        }
        this.adOverlay = findViewById(R.id.ad_overlay);
        this.statusText = findViewById(R.id.status_text);
        this.countdownText = findViewById(R.id.countdown_text);
        this.loadingGif = findViewById(R.id.loading_gif);
        this.loadingCard = findViewById(R.id.loading_card);
        this.loadingLayout = findViewById(R.id.loading_layout);
        this.progressCard = findViewById(R.id.progress_card);
        // The screen starts in its loading state; startPlayer reverses these three visibilities.
        this.loadingCard.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.progressCard.setVisibility(View.GONE);
        this.adCard=findViewById(R.id.ad_card);
        this.firstOptionCard = findViewById(R.id.card_option_one);
        this.secondOptionCard = findViewById(R.id.card_option_two);
        this.firstOptionCard.setOnClickListener(new MainDetailClickListener(this, 0));
        this.secondOptionCard.setOnClickListener(new MainDetailClickListener(this, 1));
        this.loadProgress = findViewById(R.id.load_progress);
        //load logo

        if (!leagueLogoUrl.isEmpty()) {
            this.teamOneLogo = findViewById(R.id.logo_team_one);
            Glide.with(this).load(leagueLogoUrl).placeholder(R.drawable.team_placeholder).into(this.teamOneLogo);
        }
        posterImage = findViewById(R.id.poster_image);
        backgroundImage = findViewById(R.id.background_image);
        // One RequestManager tied to this activity's lifecycle loads both poster images.
        RequestManager glide = Glide.with(this);
        glide.load(imageUrl).placeholder(R.drawable.vertical_poster_placeholder).into(this.posterImage);
        glide.load(imageUrl1).placeholder(R.drawable.vertical_poster_placeholder).into(this.backgroundImage);

        // Separators are tried in the order VS, Vs, vs. Example: "Lions VS Tigers" gives "Lions "
        // and " Tigers" with the spaces kept. A title with none of them leaves both team texts
        // unchanged.
        if (matchTitle.contains("VS")) {
            this.teamOneText.setText(matchTitle.split("VS")[DEFAULT_FLAG]);
            this.teamTwoText.setText(matchTitle.split("VS")[1]);
        } else if (matchTitle.contains("Vs")) {
            this.teamOneText.setText(matchTitle.split("Vs")[DEFAULT_FLAG]);
            this.teamTwoText.setText(matchTitle.split("Vs")[1]);
        } else if (matchTitle.contains("vs")) {
            this.teamOneText.setText(matchTitle.split("vs")[DEFAULT_FLAG]);
            this.teamTwoText.setText(matchTitle.split("vs")[1]);
        }
        long matchStartTime = this.matchTime;
        this.statusText.setVisibility(View.VISIBLE);
        // Default message, which fetchLiveFootball hides.
        this.statusText.setText("Stream not starting now.");

        // The stream opens five minutes before the match time
        long timeUntilStart = (matchStartTime - 300000) - System.currentTimeMillis();
        // Example: for a match at 20:00 and a current time of 19:50, the wait is 5 minutes (300000
        // ms), so the countdown runs; at 19:56 the value is negative and links are fetched. A live
        // flag of "1" fetches at once whatever the time.
        if (timeUntilStart > 0 && !liveFlag.equals("1")) {
            // The ticker gets the remaining milliseconds and mode 0, and is posted to run on the
            // UI handler.
            this.countdownTask = new CountdownTicker(this, timeUntilStart,DEFAULT_FLAG);
            this.handler.post(this.countdownTask);
        } else {
            this.countdownText.setVisibility(View.GONE);
            this.loadingGif.setVisibility(View.VISIBLE);
            fetchLiveFootball();
            if(userType.equals("User")){
                loadAdOverlay();
            }else{adOverlay.stopAndHide();}
        }
        // Fullscreen uses AdOverlayListener mode 3.
        this.fullscreenButton.setOnClickListener(new AdOverlayListener(this,3));
        this.lockButton.setOnClickListener(new AdOverlayListener(this,4));
        // FILL stretches the video to the view's bounds and ignores the aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

// 👇 Always start in portrait view
        resetLayoutForPortrait();
        // The adapter and its AdapterCallback (mode 12) share relatedList; this method never
        // attaches it to recyclerView.
        this.relatedAdapter = new OptionAdapter(this, this.relatedList, new AdapterCallback(this, 12));
    }

    /**
     * Shows the spinner, hides the second option card and empties relatedList, then asks for links
     * for matchId under the key "live_football", which LinkFetchCallback receives.
     */
    public final void fetchLiveFootball() {
        this.statusText.setVisibility(View.GONE);
        this.loadProgress.setVisibility(View.VISIBLE);
        this.secondOptionCard.setVisibility(View.GONE);
        this.relatedList.clear();
        this.matchApi.fetchLiveLink(this.matchId, "live_football", new LinkFetchCallback(this));
    }

    public final void loadAdOverlay() {

        try {
            // A missing preference reads as an empty string, which is not valid JSON, so the catch
            // runs and no overlay is shown; an empty array also shows nothing, and only the first
            // entry is ever used.
            JSONArray adsArray = new JSONArray(prefs.preferences.getString("adOverlay", ""));
            if (adsArray.length() > 0) {
                JSONObject adObj = adsArray.getJSONObject(0);
                adUrl= adObj.getString("ad");
                adLink=adObj.getString("link");
                adType=adObj.getString("type");
                showAdOverlay();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All sizes are in dp scaled by display density. Example at density 3.0: 15 px margins, a
     * 210x90 px skip card with a 39 px radius, a 90 px progress-card radius and a 600 px player
     * height.
     */
    public final void resetLayoutForPortrait() {
        closeButton.setVisibility(View.GONE);
        adCard.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams paramsCard = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        int marginPx = (int) (5 * getResources().getDisplayMetrics().density); // 5dp margin
        paramsCard.setMargins(marginPx, marginPx, marginPx, marginPx);
        progressCard.setLayoutParams(paramsCard);

        int widthPx = (int) (70 * getResources().getDisplayMetrics().density);
        int heightPx = (int) (30 * getResources().getDisplayMetrics().density);
        float radiusPx = 13 * getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        skipAdCard.setRadius(radiusPx);
        // FrameLayout params assume skipAdCard's parent is a FrameLayout.
        skipAdCard.setLayoutParams(params);
        float radiusIn = 30 * getResources().getDisplayMetrics().density;
        progressCard.setRadius(radiusIn);
        progressCard.setCardElevation(0f);

        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen));
        // Show system UI
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Show toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        int playerHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        // Locks the orientation to portrait while this layout is in use.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Restore player & ad overlay layout
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = playerHeight;
        playerView.setLayoutParams(playerParams);

        RelativeLayout.LayoutParams adOverlayLayoutParams = (RelativeLayout.LayoutParams) adOverlay.getLayoutParams();
        adOverlayLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adOverlayLayoutParams.height = playerHeight;
        adOverlay.setLayoutParams(adOverlayLayoutParams);


        isFullscreen = false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same double-press exit as back.
        if (item.getItemId() ==  android.R.id.home) {
            exitOnDoubleBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            // Clearing playWhenReady pauses playback but keeps the buffered media, so onResume can
            // continue from the same point.
            this.player.setPlayWhenReady(false);
            this.player.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Check for a restricted app and handle it
        RestrictedAppChecker restrictedAppChecker = new RestrictedAppChecker(this);
        PackageItemInfo restrictedApp = restrictedAppChecker.findRestrictedApp();
        if (restrictedApp != null) {
            if (player != null) {
                player.release();
            }
            String appName = restrictedApp.loadLabel(getPackageManager()).toString();
            String msg="Please first uninstall the app mentioned below. If that app is present, you will not be able to use the StreamBox app.!\n\" " +appName+" \"";
            RestrictedAppChecker.showRestrictedDialog(this, msg);
        }
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.player.getPlaybackState();
        }
    }
    @Override
    public final void onDestroy() {
        // Cancelling the countdown here stops the ticker from touching views after the activity is
        // gone; the overlay is stopped before super.onDestroy.
        if (adView != null) adView.destroy();
        if (handler != null && countdownTask != null) this.handler.removeCallbacks(this.countdownTask);
        if (this.player != null) {this.player.release();}
        adOverlay.stopAndHide();
        super.onDestroy();
    }

    public final void showAdOverlay() {
        // Shown only for a URL longer than 5 characters and a user type, read fresh from prefs,
        // other than "Admin".
        if (adUrl.length()>5&&!prefs.getUserType().equals("Admin")) {
            if (player != null) {
                // Pausing the stream keeps it from playing underneath the overlay ad.
                player.pause();
            }
            // Type "image" shows a still image; any other type is passed to the overlay as
            // non-image.
            final boolean isImage = adType.equals("image");
            adOverlay.showAd(adUrl, isImage);
            // The skip button, ad image and ad player get AdOverlayListener modes 0, 1 and 2.
            adOverlay.setSkipAdButtonListener(new AdOverlayListener(this,DEFAULT_FLAG));
            adOverlay.setAdImageListener(new AdOverlayListener(this,1));
            adOverlay.setExoPlayerListener(new AdOverlayListener(this,2));
        } else {
            adOverlay.stopAndHide();

        }
    }
}
