package playon.app.org;

/**
 * Style ids under type byte 0x14.
 */
public final class R$style {
  public static final int AppBaseTheme = 0x7f14000b;
  public static final int AppTheme = 0x7f14000c;
  public static final int CollapsedAppBar = 0x7f14012a;
  public static final int CompactHintText = 0x7f14012b;
  public static final int CompactTextInputLayout = 0x7f14012c;
  public static final int CustomCardCorners = 0x7f14012d;
  public static final int CustomCardCorners2 = 0x7f14012e;
  public static final int CustomCardCornersGenerItems = 0x7f14012f;
  public static final int CustomCardCornersSeemore = 0x7f140130;
  public static final int ExpandedAppBar = 0x7f140152;
  /**
   * The field name has an underscore where the resource name has a dot, because R field names
   * replace dots with underscores.
   */
  public static final int ShapeAppearance_custom_corners = 0x7f1401c9;
  public static final int ShapeAppearance_custom_corners2 = 0x7f1401ca;
  public static final int ShapeAppearance_custom_corners_gener = 0x7f1401cb;
  public static final int ShapeAppearance_custom_corners_seemore = 0x7f1401cc;
  public static final int TabText = 0x7f1401cd;
  public static final int TextShadowStyle = 0x7f14025a;
  public static final int TransparentDialog = 0x7f14033f;
  public static final int VideoPlayer = 0x7f140340;
  public static final int animation = 0x7f1404c3;
  public static final int home_header = 0x7f1404c4;
}
