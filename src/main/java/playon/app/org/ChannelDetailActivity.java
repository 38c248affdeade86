/*
 * Runs one channel's detail screen: onCreate reads the channel id, title and image from the intent
 * extras, wires the views and click handlers, starts the link fetch through loadData and sets a
 * portrait layout. Playback takes two static steps in order. setupDataSourceFactory builds the
 * HTTP data source factory from userAgent, referer and origin, then startPlayer creates an
 * ExoPlayer and feeds it the source that buildMediaSource picks for videoUri. The back key and one
 * menu item both go through backbutton, which exits only on a second press within two seconds. The
 * lifecycle methods pause, resume and release the shared player and release the banner ad.
 */
package playon.app.org;

import app.strings.StringHelper;

import app.config.AdConfig;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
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
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import app.channel.ChannelClickListener;
import app.channel.PlayerControlClickListener;
import app.channel.ChannelLinksCallback;
import app.channel.ChannelPlayerListener;

import app.adapters.OptionAdapter;

import app.ads.AdManager;

import app.prefs.PrefsHelper;

import app.network.MainLiveLinkFetcher;

import app.callbacks.AdapterCallback;

public class ChannelDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ExoPlayer simpleExoPlayer;
    public CardView all_thumbnail;
    public MaterialCardView video_frame;
    public MaterialCardView vertical;
    public MaterialCardView play_card;
    public MaterialCardView error_button;
    public MaterialCardView val_card;
    public DefaultDataSource.Factory factory;
    public ProgressBar video_loading;
    public ProgressBar loading;
    public TextView video_title;
    public TextView video_subtitle;
    public TextView info;
    public TextView errorText;
    public ImageView minimize;
    public ImageView speed;
    public ImageView exitFullscreen;
    public RelativeLayout rootLayout;
    public AdView banner;
    public ImageView cover;
    public RecyclerView story;
    public OptionAdapter storyAdapter;
    public MainLiveLinkFetcher repo;
    public AdManager adsManager;
    public String infoText;
    public String channelId;
    public String channelTitle;
    public String img_url;
    public String cachedLabel;
    public String cachedText;
    /**
     * Read and possibly replaced by setupDataSourceFactory; "default" or an empty value is swapped
     * for the string from buildUserAgent.
     */
    public String userAgent;
    /**
     * A value shorter than three characters makes setupDataSourceFactory send no Referer or Origin
     * header.
     */
    public String referer;
    public String origin;
    public Uri videoUri;
    public StyledPlayerView video_view;
    /**
     * The same list instance is cleared by loadData and handed to the adapter in onCreate, so it
     * must never be reassigned.
     */
    public final ArrayList stories = new ArrayList<>();
    /**
     * Set to false by setPortraitLayout.
     */
    public boolean isFullscreen = false;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 means
     * the first press always shows the prompt.
     */
    public long lastBackPressTime = 0L;

    /**
     * Must run before startPlayer, because buildMediaSource builds DASH, HLS and progressive sources
     * from this factory. userAgent and referer must be non-null here, since both are dereferenced.
     */
    public static void setupDataSourceFactory(ChannelDetailActivity activity) {
        // Fall back to the default Dalvik user agent
        if (activity.userAgent.equals("default") || activity.userAgent.equals("")) {
            activity.userAgent = buildUserAgent();
        }
        // A referer of "", "-" or "ab" counts as absent, so the factory gets only the user agent
        // and no extra headers.
        if (activity.referer.length() < 3) {
            // Cross-protocol redirects are allowed, so a stream URL that redirects from http to
            // https, or back, is still followed.
            activity.factory = new DefaultDataSource.Factory(activity, new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setUserAgent(activity.userAgent));
            Log.d("ChannelDetailActivity", "user agent : " + buildUserAgent());
            return;
        }
        DefaultHttpDataSource.Factory mainfactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setUserAgent(activity.userAgent);
        HashMap<String, String> mainheaders = new HashMap<>();
        mainheaders.put("Referer", activity.referer);
        mainheaders.put("Origin", activity.origin);
        // These default properties go on every request made through this factory, including
        // segment and playlist fetches.
        mainfactory.setDefaultRequestProperties(mainheaders);
        activity.factory = new DefaultDataSource.Factory(activity, mainfactory);
        Log.d("ChannelDetailActivity", "user agent : " + activity.userAgent);
    }

    /**
     * Needs factory and videoUri set beforehand, because buildMediaSource reads both. It swaps the
     * thumbnail card for the player card before building the player.
     */
    public static void startPlayer(ChannelDetailActivity activity) {
        activity.all_thumbnail.setVisibility(View.INVISIBLE);
        activity.video_frame.setVisibility(View.VISIBLE);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector( /* context= */ activity, videoTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory( /* context= */ activity);
        // Each call builds a fresh player and stores it in simpleExoPlayer, which onPause,
        // onResume, onDestroy and backbutton all act on.
        activity.simpleExoPlayer = new ExoPlayer.Builder( /* context= */ activity)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        activity.video_view.setPlayer(activity.simpleExoPlayer);
        activity.video_view.setUseController(true);
        activity.video_view.requestFocus();
        BaseMediaSource videoSource = activity.buildMediaSource(activity.videoUri);

        // The source is set and prepared before playWhenReady, so playback starts as soon as
        // enough data is buffered.
        activity.simpleExoPlayer.setMediaSource(videoSource);
        activity.simpleExoPlayer.prepare();
        activity.simpleExoPlayer.setPlayWhenReady(true);

        // The listener is attached after prepare, so it only sees events from this point on.
        activity.simpleExoPlayer.addListener(new ChannelPlayerListener(activity));
    }

    /**
     * Builds a string in the form Dalvik/<vm version> (Linux; U; Android <release>[; <model>]
     * Build/<id>). For example, VM version 2.1.0, release 13, model ABC and build id XYZ on a
     * release build give "Dalvik/2.1.0 (Linux; U; Android 13; ABC Build/XYZ)".
     */
    public static String buildUserAgent() {
        StringBuilder ua = new StringBuilder(64);
        ua.append("Dalvik/");
        ua.append(System.getProperty("java.vm.version"));
        ua.append(" (Linux; U; Android ");
        String version = Build.VERSION.RELEASE;
        // An empty release string is replaced with "1.0", so the version slot is never blank.
        if (version.length() <= 0) {
            version = "1.0";
        }
        ua.append(version);
        // The model is added only on release builds, where CODENAME is "REL". Preview builds leave
        // it out.
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                ua.append("; ");
                ua.append(model);
            }
        }
        String id = Build.ID;
        // An empty build id drops the whole " Build/" part instead of leaving a dangling label.
        if (id.length() > 0) {
            ua.append(" Build/");
            ua.append(id);
        }
        ua.append(")");
        return ua.toString();
    }

    /**
     * Maps the URI to an ExoPlayer source by its inferred content type. Util.inferContentType
     * looks at the URI, for example a path ending in .mpd gives DASH, .m3u8 gives HLS, and an rtsp
     * scheme gives RTSP. Anything else it cannot recognise falls under TYPE_OTHER and is played
     * progressively.
     */
    public final BaseMediaSource buildMediaSource(Uri uri) {
        BaseMediaSource mediaSource;
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(String.valueOf(uri)));
        int type;
        if (TextUtils.isEmpty(null)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType(".null");
        }
        // The inferred type picks the matching source. Only RTSP ignores the HTTP data source
        // factory, so Referer, Origin and the user agent do not reach RTSP streams.
        if (type == C.TYPE_DASH) {
            mediaSource = new DashMediaSource.Factory(factory).createMediaSource(mediaItem);
        } else if (type == C.TYPE_HLS) {
            // Chunkless preparation lets HLS prepare from the playlist's declared stream info
            // without first downloading a media segment.
            mediaSource = new HlsMediaSource.Factory(factory).setAllowChunklessPreparation(true).createMediaSource(mediaItem);
        } else if (type == C.TYPE_RTSP) {
            mediaSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        } else if (type == C.TYPE_OTHER) {
            mediaSource = new ProgressiveMediaSource.Factory( factory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
        } else {
            // Any type other than the four handled here (for example SmoothStreaming) throws, and
            // startPlayer does not catch it, so such a URI ends the player setup with an
            // exception.
            throw new IllegalStateException(StringHelper.concat(type, "Unsupported type: "));
        }
        return mediaSource;
    }

    /**
     * Exit needs two presses within 2000 ms. A press at 10000 ms shows the prompt and stores
     * 10000. A second press at 11500 gives a gap of 1500, which releases the player and finishes.
     * A press at 12500 instead gives a gap of 2500, so the prompt shows again and the stored time
     * becomes 12500.
     */
    public final void backbutton() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Snackbar.make(rootLayout, getString(R.string.exit_msg), Snackbar.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            // Finish the current activity
            if (simpleExoPlayer != null) {
                simpleExoPlayer.release();
            }
            finish();
        }
    }

    /**
     * Resets the quality area to its loading state and empties the list before the fetch, so the
     * callback starts from an empty list and stale entries never mix with new ones.
     */
    public final void loadData() {
        this.errorText.setVisibility(View.GONE);
        this.loading.setVisibility(View.VISIBLE);
        this.error_button.setVisibility(View.GONE);
       stories.clear();
       repo.fetchLiveLink(channelId, "channel", new ChannelLinksCallback( this));
    }

    /**
     * Sizes are given in dp and converted by multiplying by density, then cast to int, which
     * truncates. At density 2.0 this gives a 10 px margin, a 140x60 px logo card with radius 26, a
     * frame radius of 60 and a player height of 400 px. At density 1.5 the 5 dp margin becomes 7
     * px, not 8.
     */
    public final void setPortraitLayout() {

        exitFullscreen.setVisibility(View.GONE);
        vertical.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        // Replacing the params resets the frame to full width and wrap-content height, which
        // undoes any size set elsewhere.
        video_frame.setLayoutParams(params);

        int w = (int) (70 * getResources().getDisplayMetrics().density);
        int h = (int) (30 * getResources().getDisplayMetrics().density);
        float radius = 13 * getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        val_card.setRadius(radius);
        val_card.setLayoutParams(lp);

        float video_valius = 30 * getResources().getDisplayMetrics().density;
        video_frame.setRadius(video_valius);
        video_frame.setCardElevation(0);

        minimize.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_full_screen));
        //make status bar visible
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_VISIBLE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        int dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

        // Locks the orientation to portrait, so the activity stays portrait even if the device
        // rotates.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast requires video_view's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.height = dpHeight;
        video_view.setLayoutParams(params2);

        isFullscreen = false;
    }

    @Override
    public final void onBackPressed() {
        backbutton();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both window changes come before setContentView, because a window feature must be
        // requested before content is set.
        if (Build.VERSION.SDK_INT >= 26) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_channel_detail);
        adsManager = AdManager.getInstance(this);
        adsManager.initialize();
        adsManager.showAd(this, new AdConfig(14, (byte) 0));
        banner = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        banner.loadAd(request);
        // The intent must carry extras, since getString is called on the result without a check.
        BaseBundle extras = getIntent().getExtras();
        channelId = extras.getString("id");
        channelTitle = extras.getString("title");
        img_url = extras.getString("image");
        infoText = new PrefsHelper(this).getAdChangerText();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbarTitle)).setText(channelTitle);
        cover = findViewById(R.id.thumb);
        // The thumbnail is shown until startPlayer swaps the two cards.
        Glide.with(this).load(img_url).encodeQuality(30).fitCenter().into(cover);
        all_thumbnail = findViewById(R.id.matchBackgroundCard);
        video_frame = findViewById(R.id.playerBackgroundCard);
        all_thumbnail.setVisibility(View.VISIBLE);
        video_frame.setVisibility(View.GONE);
        vertical = findViewById(R.id.qualityListCard);
        play_card = findViewById(R.id.reloadBackgroundCard);
        play_card.setOnClickListener(new ChannelClickListener(this, 0));
        error_button = findViewById(R.id.reloadQualityCard);
        error_button.setOnClickListener(new ChannelClickListener(this, 1));
        loading = findViewById(R.id.qualityProgressBar);
        errorText = findViewById(R.id.qualityMessageText);
        repo = new MainLiveLinkFetcher(this);
        story = findViewById(R.id.mRecycler);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        story.setHasFixedSize(true);
        story.setLayoutManager(manager);
        rootLayout = findViewById(R.id.parent_view);
        video_view = findViewById(R.id.exoPlayerView);
        // These controls live in the player's controller layout, so they are looked up inside
        // video_view and not the activity root.
        video_loading = video_view.findViewById(R.id.progressBar);
        video_subtitle = video_view.findViewById(R.id.exo_quality);
        video_title = video_view.findViewById(R.id.title);
        exitFullscreen = video_view.findViewById(R.id.back);
        minimize = video_view.findViewById(R.id.exo_fullscreen_icon);
        speed = video_view.findViewById(R.id.exo_screen_ratio);
        val_card = findViewById(R.id.logoCard);
        video_title.setText(channelTitle);
        exitFullscreen.setOnClickListener(new ChannelClickListener(this, 2));
        info = findViewById(R.id.marqueeText);
        // Selected so that the marquee text scrolls
        info.setSelected(true);
        info.setText(infoText);
        // An empty text hides the marquee so it takes no space.
        if (infoText.equals("")) {
            info.setVisibility(View.GONE);
        }
        // Must stay after the views and repo are assigned, since loadData touches errorText,
        // loading, error_button and repo.
        loadData();
        minimize.setOnClickListener(new PlayerControlClickListener(this, 0));
        speed.setOnClickListener(new PlayerControlClickListener(this, 1));
        video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Runs after every view it touches has been assigned: exitFullscreen, vertical,
        // video_frame, val_card, minimize and video_view.
        setPortraitLayout();
        // The adapter wraps the same stories list that loadData cleared.
        storyAdapter = new OptionAdapter(this, stories, new AdapterCallback(this, 10));
    }

    @Override
    public final void onDestroy() {
       if (banner != null) {
            banner.destroy();
        }
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        // An item with this id goes through the same double-press exit as the back key. super is
        // still called in either case.
        if (item.getItemId() == 16908332) {
            backbutton();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only playWhenReady is cleared, so the player keeps its media and position and onResume
        // can continue from there.
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.setPlayWhenReady(false);
            this.simpleExoPlayer.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes only a player that startPlayer has already created. Before that, nothing
        // happens.
        if (this.simpleExoPlayer != null) {
            this.simpleExoPlayer.setPlayWhenReady(true);
            this.simpleExoPlayer.getPlaybackState();
        }
    }
}
