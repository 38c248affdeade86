package playon.app.org;

public final class R$mipmap {
  /**
   * Mipmap ids under type byte 0x10, kept apart from R$drawable ids.
   */
  public static final int ic_ad_icon = 0x7f100000;
  public static final int ic_launcher = 0x7f100001;
  public static final int ic_launcher_round = 0x7f100002;
}
