package pools;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * One scratch object per thread, of the kind given: 7 a PathMeasure, 8 and 9 a Path, 10 a float[4].
 */
public final class ThreadLocalPool extends ThreadLocal<Object> {

    private final int kind;

    public ThreadLocalPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 7:
                return new PathMeasure();
            case 8:
            case 9:
                return new Path();
            case 10:
                return new float[4];
            default:
                throw new IllegalArgumentException("Unknown pool kind: " + kind);
        }
    }
}
