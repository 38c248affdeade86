package playon.app.org;

/**
 * Layout ids under type byte 0x0d. R$layout.ad_overlay (0x7f0d0025) names a layout, while
 * R$id.ad_overlay (0x7f0a0052) names a view. Passing one where the other belongs still compiles,
 * since both are int.
 */
public final class R$layout {
  public static final int activity_channel_detail = 0x7f0d001c;
  public static final int activity_external_full_screen_ad = 0x7f0d001d;
  public static final int activity_highlight_detail = 0x7f0d001e;
  public static final int activity_hilight_fragment = 0x7f0d001f;
  public static final int activity_hoof_detail = 0x7f0d0020;
  public static final int activity_main = 0x7f0d0021;
  public static final int activity_match_detail = 0x7f0d0022;
  public static final int activity_privacy_policy = 0x7f0d0023;
  public static final int activity_splash_screen = 0x7f0d0024;
  public static final int ad_overlay = 0x7f0d0025;
  public static final int channel_item = 0x7f0d002f;
  public static final int custom_lottie_progress_dialog = 0x7f0d0031;
  public static final int hilight_item = 0x7f0d004c;
  public static final int hoof_fragment = 0x7f0d004d;
  public static final int hoof_include_layout = 0x7f0d004e;
  public static final int hoof_items = 0x7f0d004f;
  public static final int item_servers_link = 0x7f0d0052;
  public static final int main_dialog = 0x7f0d0059;
  public static final int match_fragment = 0x7f0d005a;
  public static final int match_item = 0x7f0d005b;
  public static final int match_layout = 0x7f0d005c;
  public static final int match_layout2 = 0x7f0d005d;
  public static final int medium_sliderlayout = 0x7f0d006c;
  public static final int player_custom_control = 0x7f0d00ad;
  public static final int sliderlayout = 0x7f0d00b1;
  public static final int soco_fragment = 0x7f0d00b2;
  public static final int soco_layout = 0x7f0d00b3;
  public static final int toast_layout = 0x7f0d00b5;
}
