package playon.app.org;

/**
 * Raw resource ids under type byte 0x12; open them through the resources to read their bytes.
 */
public final class R$raw {
  public static final int casting = 0x7f120000;
  public static final int dot_main_loading = 0x7f120002;
  public static final int my_ca = 0x7f120004;
  public static final int no_internet = 0x7f120005;
  public static final int playon_noti = 0x7f120006;
  public static final int sequre = 0x7f120007;
  public static final int update = 0x7f120008;
}
