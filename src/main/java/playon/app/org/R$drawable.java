package playon.app.org;

/**
 * Every id here has package 0x7f and type byte 0x08, and only the low 16 bits differ. For example,
 * cup is entry 0x00df.
 */
public final class R$drawable {
  public static final int ad_stroke_white = 0x7f080078;
  public static final int baseline_access_time_24 = 0x7f08007e;
  public static final int baseline_aspect_ratio_24 = 0x7f08007f;
  public static final int baseline_clear_24 = 0x7f080080;
  public static final int baseline_clear_blue_24 = 0x7f080081;
  public static final int baseline_download_24 = 0x7f080082;
  public static final int baseline_pause = 0x7f080083;
  public static final int baseline_privacy_tip_24 = 0x7f080084;
  public static final int baseline_refresh_24 = 0x7f080085;
  public static final int baseline_screen_rotation_24 = 0x7f080086;
  public static final int baseline_storage_24 = 0x7f080087;
  /**
   * china_flag and chinaflag are separate entries (0x7f0800c9 and 0x7f0800ca), so changing one
   * leaves the other as it is.
   */
  public static final int china_flag = 0x7f0800c9;
  public static final int chinaflag = 0x7f0800ca;
  public static final int click_ad = 0x7f0800cb;
  /**
   * R$id.cup (0x7f0a00d0) shares this name but has type byte 0x0a, so the two ids are not
   * interchangeable even though both are int.
   */
  public static final int cup = 0x7f0800df;
  public static final int global_live = 0x7f080134;
  public static final int gradient_bg = 0x7f080137;
  public static final int highlight = 0x7f080138;
  public static final int hot_flame = 0x7f080139;
  public static final int ic_baseline_arrow_back_24 = 0x7f08013d;
  public static final int ic_baseline_cancel_24 = 0x7f08013e;
  public static final int ic_baseline_exit = 0x7f08013f;
  public static final int ic_baseline_play_circle_outline_24 = 0x7f080140;
  public static final int ic_baseline_refresh_24 = 0x7f080141;
  public static final int ic_launcher_background = 0x7f08016e;
  public static final int ic_launcher_foreground = 0x7f08016f;
  public static final int ic_pause_circle_outline_black_24dp = 0x7f0801ff;
  public static final int ic_play_circle_outline_black_24dp = 0x7f080200;
  public static final int ic_screen_rotation_black_24dp = 0x7f080201;
  public static final int live = 0x7f08020d;
  public static final int live2 = 0x7f08020e;
  public static final int match_background = 0x7f08021a;
  public static final int placeholder = 0x7f080276;
  public static final int playon = 0x7f080277;
  public static final int playon_header = 0x7f080278;
  public static final int playon_transparent = 0x7f080279;
  public static final int progress_bar = 0x7f08027a;
  public static final int progressbar_custom_color = 0x7f08027b;
  public static final int rewind = 0x7f0802a5;
  public static final int vietnam_flag = 0x7f0802a9;
  public static final int vietnamflag = 0x7f0802aa;
}
