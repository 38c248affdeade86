/*
 * Shows one match's highlights. It reads the match details from the launching intent and fills in
 * the team names, logos, score and a banner slider, then asks MainLiveLinkFetcher for highlight
 * links and plays a chosen link in an embedded ExoPlayer. The fields are public so that listener,
 * handler and callback objects, each built with this activity and a numeric code, can reach the
 * views, the link list and the player. setupDataSourceFactory builds dataSourceFactory from
 * userAgent, referer and origin; initializePlayer then passes STREAM_URL to buildMediaSource,
 * which uses that factory for every stream type except RTSP. The lifecycle methods pause, resume
 * and release the player, and two back presses within two seconds close the screen.
 */
package playon.app.org;

import app.config.AdConfig;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.net.Uri;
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
import com.google.android.exoplayer2.upstream.HttpDataSource;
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

import app.channel.HighlightActionHandler;
import app.channel.HighlightClickListener;
import app.channel.HighlightLinksCallback;
import app.channel.HighlightPlayerListener;

import app.adapters.OptionAdapter;
import app.adapters.CarouselAdapter;

import app.strings.StringHelper;

import app.callbacks.AdapterCallback;

import app.ads.AdManager;

import app.prefs.PrefsHelper;

import app.media.LinkInfo;
import app.media.LinkPair;

import app.network.MainLiveLinkFetcher;
import app.network.RestrictedAppChecker;

import com.smarteist.autoimageslider.SliderAnimations;

public class HighlightDetailActivity extends AppCompatActivity {

	/**
	 * Passed to setSystemUiVisibility in restoreLayout; a value of 0 clears every system UI flag,
	 * so the status and navigation bars show again.
	 */
	public static final int DEFAULT_FLAG = 0;

	// UI Setting
	public RelativeLayout rootLayout;
	public AdOverlayView adOverlayView;

	public RecyclerView recyclerView;
	public SliderView sliderView;
	public CarouselAdapter AdaptercarouselAdapter;
	/**
	 * Banner url/link pairs taken from the "mediumBanner" preference; this list is given to
	 * CarouselAdapter in onCreate and filled afterwards, followed by notifyDataSetChanged.
	 */
	public final ArrayList<LinkPair> sliderList = new ArrayList<>();

	public TextView TV_titleL,TV_titleR;
	public ImageView IMGP_firstLogo,IMGP_secondLogo,settings_button;
	/**
	 * Most of these come from the intent extras; userRole and rate come from PrefsHelper.
	 */
	public String teamOneLogo,teamSecondLogo,matchName,teamOneScore,teamTwoScore,rate,leagueName,channelID,userRole;

	public MainLiveLinkFetcher LVHandler;
	/**
	 * Highlight links for channelID; LoadHighlights clears it before each fetch, and it is the
	 * list given to OptionAdapter.
	 */
	public final ArrayList<LinkInfo> items = new ArrayList<>();

	public TextView emptyText;
	public MaterialCardView prevCard, nextCard, loadingCard, loaderCard;
	public ProgressBar progressbarID;

	public String pendingUrl,pendingLabel;
	public OptionAdapter highlightAdapter;
	// Player var
	public ExoPlayer player;
	public PrefsHelper prefsHelper;
	public CardView cardView_track0;
	public RelativeLayout card_track1;
	public StyledPlayerView playerView;
	public TextView L_loading, L_videoTitle,L_poweredBy;
	public ImageView closeBtn;
	public ImageView  fullscreenBtn;
	public MaterialCardView badgeCard;
	public ProgressBar Pb_progressbar;
	/**
	 * The stream that initializePlayer hands to buildMediaSource; it must be set before
	 * initializePlayer runs.
	 */
	public Uri STREAM_URL;
	/**
	 * Read by setupDataSourceFactory; a userAgent of "default" or "" is replaced with one built by
	 * buildUserAgent.
	 */
	public String userAgent,referer,origin;
	public DefaultDataSource.Factory dataSourceFactory;
	public AdView adView;

	public boolean isFullscreen = false;

	/**
	 * Filled by loadAdOverlay from the first entry of the "adOverlay" preference and read by
	 * showAdOverlay.
	 */
	public String adURL,adLink,adtype;

	public AdManager consentHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Hide the title bar and go fullscreen
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			// The title bar is removed and fullscreen is set only on API 26 and above.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.detail_main);
		consentHelper = AdManager.getInstance(this);
		// The ad manager is initialized before showAd is called on it.
		consentHelper.initialize();
		AdConfig config = new AdConfig(15, (byte) 0);
		consentHelper.showAd(this,config);

		adView = findViewById(R.id.adView);


		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// <----------------- get intent ------------------->
    	Bundle intent = getIntent ().getExtras ();
		// Extras are read by key: "id" is the channel passed to the link fetcher, "go1"/"go2" are
		// the two scores, and "img"/"img1" are the logo URLs.
		channelID  = intent.getString("id");
		matchName = intent.getString("title");
		teamOneScore = intent.getString("go1");
		teamTwoScore = intent.getString("go2");
		leagueName  = intent.getString("league");
		teamOneLogo = intent.getString("img");
		teamSecondLogo = intent.getString("img1");
		// Retrieve the user's role
		prefsHelper = new PrefsHelper(this);
		userRole = prefsHelper.getUserType();
		prefsHelper.preferences.getString("ad_changer", "");
		rate = prefsHelper.getAdChangerText();

        // ===================<<< Setup action bar >>>===================
        Toolbar toolbar = findViewById( R.id.detail_toolbar );
        setSupportActionBar( toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		// status bar
		TextView TV_titleC = findViewById(R.id.status);
		TV_titleC.setText(leagueName);


		// ===================<<< version logo >>>===================

		IMGP_firstLogo = findViewById(R.id.teamone_logo);
		IMGP_secondLogo = findViewById(R.id.team_logo2);
		Glide.with(this)
				.load(teamOneLogo)
				.placeholder(R.drawable.progrs)
				.into(IMGP_firstLogo);
		Glide.with(this)
				.load(teamSecondLogo)
				.placeholder(R.drawable.progrs)
				.into(IMGP_secondLogo);

		// ===================<<< Details >>>===================
		TV_titleL = findViewById(R.id.teamone_name);



		TV_titleR = findViewById(R.id.team_name_2);
		// The separators are tested case by case in the order "VS", "Vs", "vs", and the spaces
		// around them are kept; "Arsenal VS Chelsea" gives "Arsenal " and " Chelsea". If no
		// separator matches, both name views keep their layout text.
		if (matchName.contains("VS")){
			TV_titleL.setText(matchName.split("VS")[0]);
			TV_titleR.setText(matchName.split("VS")[1]);
		}else if (matchName.contains("Vs")){
			TV_titleL.setText(matchName.split("Vs")[0]);
			TV_titleR.setText(matchName.split("Vs")[1]);
		}else if (matchName.contains("vs")){
			TV_titleL.setText(matchName.split("vs")[0]);
			TV_titleR.setText(matchName.split("vs")[1]);
		}

		TextView score = findViewById(R.id.match_hour);
		// The two scores are joined, so "2" and "1" give "2 : 1".
		score.setText(teamOneScore+" : "+teamTwoScore);


        GifImageView IMGP_mainThumb = findViewById(R.id.main_thumb);

		cardView_track0 = findViewById(R.id.card_track0);
		card_track1 = findViewById(R.id.card_track1);
		loadingCard = findViewById(R.id.loadingCard);

		// Before playback, both placeholder cards are shown and the player card is hidden;
		// initializePlayer reverses all three.
		cardView_track0.setVisibility(View.VISIBLE);
		card_track1.setVisibility(View.VISIBLE);
		loadingCard.setVisibility(View.GONE);

		// ===================<<< Streams >>>===================
        loaderCard = findViewById( R.id.LoaderCard );

        // Controller 
        prevCard = findViewById( R.id.previous_btn );
		// The previous and next buttons share one listener class, told apart by codes 0 and 1; the
		// close button uses code 2.
		prevCard.setOnClickListener(new HighlightClickListener(this, 0));

		nextCard = findViewById( R.id.next_btn );
		nextCard.setOnClickListener(new HighlightClickListener(this, 1));


		// Streams Parser
        progressbarID = findViewById (R.id.progressbar);
        emptyText = findViewById (R.id.emptyView);
        LVHandler = new MainLiveLinkFetcher(this);

		// ===================<<< Extra >>>===================
        // RecyclerView
		recyclerView = findViewById( R.id.frame_layout );
		recyclerView.setHasFixedSize( true ); // for better performance
		// The links are laid out in a two-column grid.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);

		// ===================<<< Slider >>>===================
		sliderView = findViewById( R.id.carousel);

		AdaptercarouselAdapter = new CarouselAdapter(this,sliderList,0);
		sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
		sliderView.setSliderAdapter(AdaptercarouselAdapter);
		sliderView.setScrollTimeInSec(5); // set scroll delay in seconds 5 sec
		sliderView.setAutoCycle(true);
		sliderView.startAutoCycle();
		sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
		// The slider is shown only for the "User" role and can still be hidden below if no banners
		// load.
		if(userRole.equals("User")){
			sliderView.setVisibility(View.VISIBLE);
		}else{
			sliderView.setVisibility(View.GONE);
		}

		try {
			// An absent "mediumBanner" value reads as no banners. A malformed one throws
			// JSONException, which is only logged. Entries with an empty "banner500" are skipped.
			// A missing key stops the loop, keeping the banners already added.
			JSONArray array = new JSONArray(prefsHelper.preferences.getString("mediumBanner", "[]"));
			for (int i=0;i<array.length();i++) {
				JSONObject object2 = array.getJSONObject(i);
				if (!object2.getString("banner500").isEmpty()){
				String  url = object2.getString("banner500");
				String link = object2.getString("banner500_link");

					sliderList.add(new LinkPair(url, link));
				}
			}
			// Notified once, after the whole list is built, rather than once per banner.
			AdaptercarouselAdapter.notifyDataSetChanged();
			if (sliderList.isEmpty()){
				sliderView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// ===================<<< Player >>>===================
        rootLayout = findViewById(R.id.rootLayout );
		playerView = findViewById(R.id.Player_view);
		// These views are looked up inside playerView because they belong to its controller
		// layout, not to the activity layout.
		Pb_progressbar = playerView.findViewById(R.id.progress_bar);
		L_loading = playerView.findViewById(R.id.exo_progress_placeholder2);
		L_videoTitle = playerView.findViewById(R.id.exo_title);
		closeBtn = playerView.findViewById(R.id.exo_episode_close);
		fullscreenBtn = playerView.findViewById(R.id.exo_fullscreen_button);
		settings_button = playerView.findViewById(R.id.exo_playback_speed);
		badgeCard = findViewById(R.id.cardView);

		// ===================<<< Details >>>===================
		L_videoTitle.setText(matchName);

		// ===================<<< CONTROLLER >>>===================
		closeBtn.setOnClickListener(new HighlightClickListener(this,2));
		L_poweredBy = findViewById(R.id.exo_detail_channel_info);
		// Enable marquee effect
		L_poweredBy.setSelected(true);
		L_poweredBy.setText(rate);
		// An empty ad changer text hides the marquee label.
		if (rate.equals("")){
			L_poweredBy.setVisibility(View.GONE);
		}



		// ===================<<< ADS >>>===================
		adOverlayView = findViewById(R.id.adOverlayView);


		// ===================<<< STREAMER >>>===================
		LoadHighlights();
		// Set up fullscreen button
        fullscreenBtn.setOnClickListener(new HighlightActionHandler(this,3));
		settings_button.setOnClickListener(new HighlightActionHandler(this,4));

		playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

		// Puts the player in its portrait, non-fullscreen layout on start.
		restoreLayout();

		// ---------------<<< create player handles >>>----------------
		highlightAdapter =  new OptionAdapter(this,items,  new AdapterCallback(this, 11));



    }



	/**
	 * Hides the next button and empties items before fetching. HighlightLinksCallback refills
	 * the list for this channel ID.
	 */
	public final void LoadHighlights() {
		emptyText.setVisibility( View.GONE );
		progressbarID.setVisibility (View.VISIBLE );
		nextCard.setVisibility(View.GONE);
		items.clear();
		// Links are requested with the type "highlight"; HighlightLinksCallback receives the
		// result.
		LVHandler.fetchLiveLink(channelID,"highlight",new HighlightLinksCallback(this));
	}






	/**
	 * Static so that callbacks holding the activity can start playback. It swaps the placeholders
	 * for the player card, builds a player with default load control and adaptive track selection,
	 * binds it to playerView, and prepares the source for STREAM_URL. Each call assigns a new
	 * player to the field.
	 */
	public static void initializePlayer(HighlightDetailActivity activity_) {
		// Hide the placeholders and show the player card
		activity_.cardView_track0.setVisibility(View.INVISIBLE);
		activity_.card_track1.setVisibility(View.INVISIBLE);
		activity_.loadingCard.setVisibility(View.VISIBLE);
        DefaultLoadControl loadControl = new DefaultLoadControl ();
		AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory ();
		DefaultTrackSelector trackSelector = new DefaultTrackSelector ( activity_, trackSelectionFactory);


		activity_.player = new ExoPlayer.Builder ( activity_ )
				 .setRenderersFactory ( new DefaultRenderersFactory ( activity_ ) )
				.setTrackSelector ( trackSelector )
				.setLoadControl ( loadControl )
				.build ();


		activity_.playerView.setPlayer(activity_.player);
		activity_.playerView.setUseController(true);
		activity_.playerView.requestFocus();

		// The source type is chosen from STREAM_URL; dataSourceFactory must already exist for
		// DASH, HLS and progressive streams.
		BaseMediaSource mediaSource = activity_.buildMediaSource(activity_.STREAM_URL);

		activity_.player.setMediaSource(mediaSource);
		activity_.player.prepare();

		// Playback starts as soon as preparation finishes.
		activity_.player.setPlayWhenReady(true);




		// Register error listener

		activity_.player.addListener(new HighlightPlayerListener(activity_));

	}

	/**
	 * Builds a string in the Dalvik default format, "Dalvik/<vm version> (Linux; U; Android
	 * <release>; <model> Build/<id>)". Parts with empty values are dropped, and the builder grows
	 * past its starting capacity of 64 if needed.
	 */
	public static String buildUserAgent() {
		StringBuilder result = new StringBuilder(64);
		result.append("Dalvik/");
		result.append(System.getProperty("java.vm.version"));
		result.append(" (Linux; U; Android ");

		String version = Build.VERSION.RELEASE;
		// An empty release string becomes "1.0".
		result.append(version.length() > 0 ? version : "1.0");

		// add the model for the release build
		if ("REL".equals(Build.VERSION.CODENAME)) {
			String model = Build.MODEL;
			if (model.length() > 0) {
				result.append("; ");
				result.append(model);
			}
		}
		String id = Build.ID;
		if (id.length() > 0) {
			result.append(" Build/");
			result.append(id);
		}
		result.append(")");
		return result.toString();
	}

	public static void setupDataSourceFactory(HighlightDetailActivity activity) {
		if (activity.userAgent.equals("default") || activity.userAgent.equals("")){
			activity.userAgent = buildUserAgent();
		}

		// A referer shorter than three characters, such as "" or "-", counts as no referer, and no
		// Referer or Origin header is sent.
		if (activity.referer.length() < 3) {
			// No referer scenario
			DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
					.setAllowCrossProtocolRedirects(true)
					.setUserAgent(activity.userAgent);
			activity.dataSourceFactory = new DefaultDataSource.Factory(activity, httpDataSourceFactory);

			// This logs a freshly built agent, which matches activity.userAgent only when that
			// field was replaced above.
			Log.d("MainDetailActivity", "user agent : " + buildUserAgent());
		} else {
			// Referer scenario
			HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
					.setAllowCrossProtocolRedirects(true)
					.setUserAgent(activity.userAgent);

			HashMap<String, String> requestProperties = new HashMap<>();
			// Referer and Origin become default properties, so they go with every request made
			// through this factory.
			requestProperties.put("Referer", activity.referer);
			requestProperties.put("Origin", activity.origin);
			httpDataSourceFactory.setDefaultRequestProperties(requestProperties);

			activity.dataSourceFactory = new DefaultDataSource.Factory(activity, httpDataSourceFactory);

			Log.d("MainDetailActivity", "user agent : " + activity.userAgent);
		}
	}

	public final BaseMediaSource buildMediaSource(Uri uri) {
		// The Uri is turned into a string and parsed again before the MediaItem is built.
		MediaItem mediaItem = MediaItem.fromUri(Uri.parse(String.valueOf(uri)));
		// TextUtils.isEmpty(null) is true, so the type is always inferred from the uri itself: an
		// ".mpd" path gives DASH, ".m3u8" gives HLS, an rtsp scheme gives RTSP, and anything else
		// gives TYPE_OTHER.
		int type =
				TextUtils.isEmpty(null)
						? Util.inferContentType(uri)
						: Util.inferContentType("." + null);

		switch (type) {
			case C.TYPE_DASH:
				DashMediaSource.Factory dashMediaSourceFactory =
						new DashMediaSource.Factory(dataSourceFactory);
				return dashMediaSourceFactory.createMediaSource(mediaItem);
			case C.TYPE_HLS:
				HlsMediaSource.Factory hlsFactory =
						new HlsMediaSource.Factory(dataSourceFactory)
								.setAllowChunklessPreparation(true);

				return hlsFactory.createMediaSource(mediaItem);
			case C.TYPE_RTSP:
				// RTSP uses its own transport and not dataSourceFactory, so the user agent and
				// headers set above do not apply here.
				return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
			case C.TYPE_OTHER:
				ProgressiveMediaSource.Factory progressiveMediaSourceFactory =
						new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
				return progressiveMediaSourceFactory.createMediaSource(mediaItem);
			default:
				// Any other inferred type, such as SmoothStreaming, throws.
				throw new IllegalStateException(StringHelper.concat(type, "Unsupported type: "));
		}
	}


	@Override
	public final void onBackPressed() {
		handleExit();
	} public long lastBackPressTime = 0;

	/**
	 * With a snackbar shown at 10000 ms, a press at 11500 ms (1500 ms apart, not over 2000)
	 * releases the player and finishes. A press at 12500 ms is 2500 ms apart, so it only shows the
	 * snackbar again and restarts the window.
	 */
	public final void handleExit() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastBackPressTime > 2000) {
			Snackbar.make(rootLayout, getString( R.string.double_click), Snackbar.LENGTH_SHORT ).show();
			lastBackPressTime = currentTime;
		} else {
			if (player != null) {
				player.release();
			}
			finish();
		}
	}






	/**
	 * Puts the screen back in the embedded layout: portrait orientation, system bars and the
	 * action bar shown, the player and ad overlay at 200dp high, and isFullscreen set to false.
	 * onCreate calls it once during setup.
	 */
	public final void restoreLayout() {
		// Reset player view parameters

closeBtn.setVisibility(View.GONE);
loaderCard.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		// Convert 5dp to pixels
		int margin = (int)(5 * getResources().getDisplayMetrics().density);
		params.setMargins(margin, margin, margin, margin);
		loadingCard.setLayoutParams(params);



		// The badge becomes 70 by 30 dp with a 13dp corner radius; at density 3.0 that is 210 by
		// 90 px.
		int newWidth = (int)(70 * getResources().getDisplayMetrics().density);
		int newHeight = (int)(30 * getResources().getDisplayMetrics().density);

		// Corner radius converted from dp to pixels
		float newRadius = 13 * getResources().getDisplayMetrics().density;

		// Create new LayoutParams for the card


		FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(newWidth, newHeight);
		badgeCard.setRadius(newRadius);
		// Apply new params
		badgeCard.setLayoutParams(cardParams);


		// Corner radius converted from dp to pixels
		float newRadius_ = 30 * getResources().getDisplayMetrics().density;

		loadingCard.setRadius(newRadius_);
		// Setting the elevation to 0 removes the player card's shadow in this layout.
		loadingCard.setCardElevation(  0 );

		fullscreenBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen));

		// Show system UI
		getWindow().getDecorView().setSystemUiVisibility(DEFAULT_FLAG );
		if (getSupportActionBar() != null) {
			getSupportActionBar().show();
		}

		// Resize the player view
		int pixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Update player and ad overlay layout
		RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
		playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		playerLayoutParams.height = pixelHeight;
		playerView.setLayoutParams(playerLayoutParams);

		// The overlay gets the same width and height as the player, so an ad covers it exactly.
		RelativeLayout.LayoutParams overlayLayoutParams = (RelativeLayout.LayoutParams) adOverlayView.getLayoutParams();
		overlayLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		overlayLayoutParams.height = pixelHeight;
		adOverlayView.setLayoutParams(overlayLayoutParams);

		isFullscreen = false;


	}

	@Override
	public final void onResume() {
		super.onResume();
		// The check runs on every resume, not just at creation. If a restricted app is found, the
		// player is released and the dialog names the app by its label.
		RestrictedAppChecker restrictedAppChecker = new RestrictedAppChecker(this);
		PackageItemInfo disallowedApp = restrictedAppChecker.findRestrictedApp();

		if (disallowedApp != null) {

			if (player != null) player.release();


			RestrictedAppChecker.showRestrictedDialog(HighlightDetailActivity.this,"Please first uninstall the app mentioned below. If that app is present, you will not be able to use the PlayOn app.!\n\" " + disallowedApp.loadLabel(getPackageManager()).toString() + " \"" );

		}

		if (player != null) {
			player.setPlayWhenReady(true);
			player.getPlaybackState();
		}
	}
	@Override
	public final void onPause() {
		super.onPause();
		if (player != null) {
			// Playback stops while the screen is in the background and restarts in onResume.
			player.setPlayWhenReady(false);
			player.getPlaybackState();
		}

	}

	@Override
	public final void onDestroy() {
		// 	Destroy AdView
		if (adView!=null){
			adView.destroy();
		}

		if (player != null) player.release();
		adOverlayView.stopAndHide();
		super.onDestroy();
	}

	/**
	 * Only the first entry is used. An unset preference reads as "", which makes the JSONArray
	 * constructor throw; that JSONException is only logged, so no overlay appears. A missing key
	 * stops the reads partway, and the overlay is not shown.
	 */
	public static void loadAdOverlay(HighlightDetailActivity activity) {

		try {
			JSONArray adsArray = new JSONArray(activity.prefsHelper.preferences.getString("adOverlay", ""));
			if (adsArray.length() > 0) {
				JSONObject object = adsArray.getJSONObject(0);
				activity.adURL = object.getString("ad");
				activity.adLink = object.getString("link");
				activity.adtype = object.getString("type");

				activity.showAdOverlay();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}



	}

	public final void showAdOverlay() {
		// The ad shows only when adURL is longer than five characters and the user is not "Admin";
		// any other case hides the overlay. A type of "image" shows an image ad, and any other
		// type passes false.
		if (adURL.length() > 5 && !prefsHelper.getUserType().equals("Admin")) {
			if (player != null) {
				player.pause(); // Stops playback
			}
			boolean isImageAd = adtype.equals("image");
			adOverlayView.showAd(adURL, isImageAd);
			// The three overlay listeners are told apart by HighlightActionHandler codes 0, 1 and
			// 2.
			adOverlayView.setSkipAdButtonListener(new HighlightActionHandler(this,0));
			adOverlayView.setAdImageListener(new HighlightActionHandler(this,1));
			adOverlayView.setExoPlayerListener(new HighlightActionHandler(this,2));

		} else {
			adOverlayView.stopAndHide();
		}
	}




	@Override
	public final boolean onOptionsItemSelected(MenuItem item_) {
		// The toolbar's up arrow goes through the same two-press exit as the back button; super's
		// result is still returned for every item.
		if (item_.getItemId() == android.R.id.home) {
			handleExit();
		}
		return super.onOptionsItemSelected(item_);
	}

}
