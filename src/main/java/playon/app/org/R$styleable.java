package playon.app.org;

public final class R$styleable {
  public static final int[] CustomBackgroundView = {
    0x7f040479
  };
  /**
   * Index into CustomBackgroundView, whose entry 0 equals R$attr.slantAngle.
   */
  public static final int CustomBackgroundView_slantAngle = 0;
}
