package app.graphics;

import android.graphics.PointF;

/**
 * Point and number helpers for path work.
 */
public abstract class PointMath {

    /**
     * A new point, the sum of the two. Neither argument is changed.
     */
    public static PointF add(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * Remainder with the sign of divisor, so floorMod(-10, 100) is 90 and floorMod(110, 100) is 10.
     */
    public static float floorMod(float value, float divisor) {
        return value - divisor * (float) Math.floor(value / divisor);
    }
}
