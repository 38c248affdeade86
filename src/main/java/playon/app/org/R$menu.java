package playon.app.org;

public final class R$menu {
  /**
   * Menu resource id under type byte 0x0f.
   */
  public static final int navigation_menu = 0x7f0f0000;
}
