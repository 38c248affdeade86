package playon.app.org;

/**
 * View ids under type byte 0x0a. These are static final int constants, so javac copies their
 * values into callers, and a changed value takes effect only once every caller is recompiled.
 */
public final class R$id {
  public static final int adView = 0x7f0a0048;
  public static final int ad_click = 0x7f0a004a;
  public static final int ad_countdown = 0x7f0a004c;
  public static final int ad_icon = 0x7f0a004d;
  public static final int ad_image = 0x7f0a004e;
  public static final int ad_overlay = 0x7f0a0052;
  public static final int ad_overlay_view = 0x7f0a0053;
  public static final int animationView = 0x7f0a0060;
  public static final int ateam_logo = 0x7f0a0067;
  public static final int away_logo = 0x7f0a006e;
  public static final int away_team = 0x7f0a006f;
  public static final int back = 0x7f0a0071;
  public static final int background = 0x7f0a0073;
  public static final int bet = 0x7f0a007c;
  public static final int betName = 0x7f0a007d;
  public static final int bnv = 0x7f0a0080;
  public static final int bottomNavigationView = 0x7f0a0082;
  public static final int cardClose = 0x7f0a0099;
  public static final int cardView = 0x7f0a009a;
  /**
   * cardView and cardview differ only in case. Java names are case-sensitive, so these are two
   * different ids (0x7f0a009a and 0x7f0a009b).
   */
  public static final int cardview = 0x7f0a009b;
  public static final int castinglottie = 0x7f0a00ab;
  public static final int close = 0x7f0a00bc;
  public static final int countdownTextView = 0x7f0a00cd;
  /**
   * cup, highlight, live, hot_flame, ad_overlay and vs also name entries of other types here. Only
   * the type byte tells them apart, and all of them are plain int, so the compiler cannot catch a
   * mix-up.
   */
  public static final int cup = 0x7f0a00d0;
  public static final int cv1 = 0x7f0a00d5;
  public static final int cv2 = 0x7f0a00d6;
  public static final int date = 0x7f0a00d8;
  public static final int exoPlayerView = 0x7f0a010b;
  public static final int exo_ffwd = 0x7f0a011c;
  public static final int exo_fullscreen_button = 0x7f0a011f;
  public static final int exo_fullscreen_icon = 0x7f0a0120;
  public static final int exo_play_pause = 0x7f0a012b;
  public static final int exo_quality = 0x7f0a0131;
  public static final int exo_rew = 0x7f0a0133;
  public static final int exo_screen_ratio = 0x7f0a0135;
  public static final int exolayout = 0x7f0a0141;
  public static final int fragment_container = 0x7f0a0156;
  public static final int goal = 0x7f0a015d;
  public static final int head = 0x7f0a0165;
  public static final int highlight = 0x7f0a0169;
  public static final int highlight2 = 0x7f0a016a;
  public static final int hilightImage = 0x7f0a016b;
  public static final int home = 0x7f0a016c;
  public static final int home_team = 0x7f0a016e;
  public static final int hot = 0x7f0a0172;
  public static final int hot_flame = 0x7f0a0173;
  public static final int hteam_logo = 0x7f0a0174;
  public static final int img = 0x7f0a017d;
  public static final int img1 = 0x7f0a017e;
  public static final int itemTitleText = 0x7f0a0187;
  public static final int league = 0x7f0a018d;
  public static final int league_logo = 0x7f0a018e;
  public static final int list_textView = 0x7f0a0198;
  public static final int live = 0x7f0a0199;
  public static final int liveImage = 0x7f0a019a;
  public static final int logoCard = 0x7f0a019f;
  public static final int lottie_animation = 0x7f0a01a0;
  public static final int mRecycler = 0x7f0a01a3;
  public static final int marqueeText = 0x7f0a01a5;
  public static final int match = 0x7f0a01a7;
  public static final int matchBackgroundCard = 0x7f0a01a8;
  public static final int myimage = 0x7f0a0219;
  public static final int nest = 0x7f0a0221;
  public static final int parent_view = 0x7f0a0250;
  public static final int playerBackgroundCard = 0x7f0a0257;
  public static final int player_control_layout = 0x7f0a0258;
  public static final int privacy = 0x7f0a025d;
  public static final int progressBar = 0x7f0a025e;
  public static final int qualityListCard = 0x7f0a0261;
  public static final int qualityMessageText = 0x7f0a0262;
  public static final int qualityProgressBar = 0x7f0a0263;
  public static final int reload = 0x7f0a0268;
  public static final int reloadBackgroundCard = 0x7f0a0269;
  public static final int reloadQualityCard = 0x7f0a026a;
  public static final int select = 0x7f0a028c;
  public static final int serverTitle = 0x7f0a0290;
  public static final int skip_ad_button = 0x7f0a0299;
  public static final int slider = 0x7f0a029c;
  public static final int soco = 0x7f0a02a1;
  public static final int swipe_refresh_layout = 0x7f0a02c3;
  public static final int thumb = 0x7f0a02e9;
  public static final int time = 0x7f0a02ea;
  public static final int title = 0x7f0a02eb;
  public static final int titleTextView = 0x7f0a02ed;
  public static final int toolbar = 0x7f0a02f1;
  public static final int toolbarTitle = 0x7f0a02f2;
  public static final int tv = 0x7f0a0303;
  public static final int tvMessage = 0x7f0a0304;
  public static final int vs = 0x7f0a0316;
  public static final int webview = 0x7f0a0317;
  public static final int yyzb = 0x7f0a0324;
}
