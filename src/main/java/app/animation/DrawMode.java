package app.animation;

/**
 * How an indicator dot is drawn.
 */
public enum DrawMode {
    SCALE,
    SCALE_DOWN,
    FILL
}
