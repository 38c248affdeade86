package playon.app.org;

/**
 * Font resource ids under type byte 0x09, not typefaces; load the font through the resources.
 */
public final class R$font {
  public static final int abril_fatface = 0x7f090000;
  public static final int afg = 0x7f090001;
  public static final int os_bold = 0x7f090003;
  public static final int os_retular = 0x7f090004;
}
