package playon.app.org;

/**
 * Holds resource ids, not ARGB values. For example, 0x7f06001d splits into package 0x7f, type 0x06
 * and entry 0x001d, and the color itself must be resolved through the resources.
 */
public final class R$color {
  public static final int backgroundColor = 0x7f06001d;
  public static final int black = 0x7f060022;
  public static final int colorAccent = 0x7f06004a;
  public static final int colorPrimary = 0x7f06004b;
  public static final int colorPrimaryDark = 0x7f06004c;
  public static final int grey = 0x7f06008e;
  public static final int grey10 = 0x7f06008f;
  public static final int greyDarkTransparent = 0x7f060090;
  public static final int greydark = 0x7f060091;
  public static final int nav_item_color = 0x7f060339;
  public static final int navy_blue = 0x7f06033a;
  public static final int player_background = 0x7f06033e;
  public static final int purple = 0x7f060347;
  public static final int purple_200 = 0x7f060348;
  public static final int purple_500 = 0x7f060349;
  public static final int purple_700 = 0x7f06034a;
  public static final int purple_800 = 0x7f06034b;
  public static final int red = 0x7f06034c;
  public static final int teal_200 = 0x7f060359;
  public static final int teal_700 = 0x7f06035a;
  /**
   * An id like the rest, so using it directly as a color gives a wrong color rather than a
   * transparent one.
   */
  public static final int transparent = 0x7f06035d;
  public static final int white = 0x7f06035e;
  public static final int yellow_transparent = 0x7f06035f;
}
