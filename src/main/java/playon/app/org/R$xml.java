package playon.app.org;

/**
 * XML resource ids under type byte 0x16, read through the resources.
 */
public final class R$xml {
  public static final int keep = 0x7f160001;
  public static final int network_security_config = 0x7f160002;
}
