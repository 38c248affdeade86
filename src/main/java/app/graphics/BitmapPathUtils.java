/*
 * Static drawing helpers: trimming a Path to a fractional window that can wrap past its end,
 * scaling a Bitmap, reading the system display density and closing a Closeable. trimPath takes its
 * PathMeasure and two scratch paths from ThreadLocalPool instances and writes the result back into
 * the caller's path.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import pools.ThreadLocalPool;

public abstract class BitmapPathUtils {

    public static final Matrix sharedMatrix = new Matrix();

    public static final ThreadLocalPool measurePool = new ThreadLocalPool(7);
    public static final ThreadLocalPool path1Pool = new ThreadLocalPool(8);
    public static final ThreadLocalPool path2Pool = new ThreadLocalPool(9);
    public static final ThreadLocalPool extraPool = new ThreadLocalPool(10);

    /**
     * Square root of 2 divided by 2, about 0.7071.
     */
    public static final float halfSqrt2 = (float) (Math.sqrt(2.0) / 2.0);

    /**
     * Keeps, in place, the part of path between fractions start and end of its length, shifted by
     * offset. Positions are scaled by the measured length, and a window that crosses the path's
     * end is joined from two segments.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = (PathMeasure) measurePool.get();
        Path path1 = (Path) path1Pool.get();
        Path path2 = (Path) path2Pool.get();
        measure.setPath(path, false);
        float length = measure.getLength();

        // The path stays unchanged when start is 1 and end is 0, when it is shorter than one unit,
        // or when the window spans the whole length to within 0.01.
        if (start == 1.0f && end == 0.0f) {
            return;
        }
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01) {
            return;
        }
        float scaledStart = start * length;
        float scaledEnd = end * length;
        float min = Math.min(scaledStart, scaledEnd);
        float max = Math.max(scaledStart, scaledEnd);
        float scaledOffset = offset * length;
        float startPos = min + scaledOffset;
        float endPos = max + scaledOffset;

        // Both positions are wrapped back onto the path only when both lie at or past its end;
        // when just one does, the second segment below covers the overflow.
        if (startPos >= length && endPos >= length) {
            startPos = PointMath.floorMod(startPos, length);
            endPos = PointMath.floorMod(endPos, length);
        }
        if (startPos < 0.0f) {
            startPos = PointMath.floorMod(startPos, length);
        }
        if (endPos < 0.0f) {
            endPos = PointMath.floorMod(endPos, length);
        }
        // Equal positions mean an empty window, so the path is cleared.
        if (startPos == endPos) {
            path.reset();
            return;
        }
        // Example: positions 95 and 5 on a length of 100 become -5 and 5. The first segment then
        // clamps to 0..5, and the branch below adds 95..100.
        if (startPos >= endPos) {
            startPos -= length;
        }
        // getSegment appends to its destination, so each scratch path is reset first.
        path1.reset();
        measure.getSegment(startPos, endPos, path1, true);
        // Example: length 100, start 0.8, end 1.0 and offset 0.1 give positions 90 and 110. The
        // first segment clamps to 90..100, and this branch adds 0..10.
        if (endPos > length) {
            path2.reset();
            measure.getSegment(0.0f, endPos % length, path2, true);
            path1.addPath(path2);
        } else if (startPos < 0.0f) {
            path2.reset();
            measure.getSegment(startPos + length, length, path2, true);
            path1.addPath(path2);
        }
        path.set(path1);
    }

    /**
     * Checked exceptions from close are swallowed, while runtime exceptions are rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns the same bitmap when it already has the requested size. Otherwise it returns the
     * scaled copy and recycles the input, so the caller must not use the original afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }
}
