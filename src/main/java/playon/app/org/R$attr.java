package playon.app.org;

public final class R$attr {
  /**
   * Same value as the only entry of R$styleable.CustomBackgroundView, so the two must change
   * together.
   */
  public static final int slantAngle = 0x7f040479;
}
