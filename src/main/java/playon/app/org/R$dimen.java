package playon.app.org;

public final class R$dimen {
  /**
   * A resource id, not a size; resolve it through the resources to get pixels.
   */
  public static final int snackbar_action_horizontal_padding = 0x7f070375;
}
