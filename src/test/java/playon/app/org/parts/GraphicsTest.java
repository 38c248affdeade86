/*
 * Checks three drawing helpers: BitmapPathUtils.trimPath on a 100-unit horizontal line, the reuse
 * and recycling in BitmapPathUtils.scaleBitmap, and the radius, paint and color chosen by
 * DotRenderer.drawDot under each DrawMode. The renderer tests wire a ShapeStyle into a DotPainter
 * and that into a DotRenderer, then draw on DrawnCircle, which records the circle instead of
 * drawing it.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.animation.DrawMode;
import app.graphics.BitmapPathUtils;
import app.painters.DotPainter;
import app.painters.Painter;
import app.render.DotRenderer;
import app.style.ShapeStyle;

/**
 * The drawing helpers: path trimming, bitmap scaling and the indicator's dot.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

    /** A trim past the path's end wraps to its start; an empty range clears the path. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trimPastTheEndWrapsAndAnEmptyTrimClears() {
        Path path = line();
        // 0.8 to 1.0 of 100, shifted by 0.1: 90 to 100, then 0 to 10.
        BitmapPathUtils.trimPath(path, 0.8f, 1f, 0.1f);
        // The wrapped trim leaves two contours, 90 to 100 and 0 to 10, each 10 long.
        PathMeasure measure = new PathMeasure(path, false);
        assertEquals(10f, measure.getLength(), 0.01f);
        assertTrue(measure.nextContour());
        assertEquals(10f, measure.getLength(), 0.01f);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Pieces at both ends make the bounds span the whole line.
        assertEquals(new RectF(0, 0, 100, 0), bounds);

        Path empty = line();
        // A start equal to the end selects nothing, so the path is emptied.
        BitmapPathUtils.trimPath(empty, 0.5f, 0.5f, 0f);
        assertTrue(empty.isEmpty());
    }

    @Test
    public void scaleBitmapKeepsASizedBitmapAndRecyclesAResizedOne() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The requested size equals the bitmap's, so the same object comes back and is not
        // recycled.
        assertSame(bitmap, BitmapPathUtils.scaleBitmap(bitmap, 4, 4));
        assertFalse(bitmap.isRecycled());
        // A new size returns a new 8×2 bitmap and recycles the input.
        Bitmap scaled = BitmapPathUtils.scaleBitmap(bitmap, 8, 2);
        assertEquals(8, scaled.getWidth());
        assertEquals(2, scaled.getHeight());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void dotRendererScalesByModeAndPaintsUnselectedFillDotsWithTheStroke() {
        // SCALE, not selected: radius 6 × scale factor 1.5 = 9, drawn with the fill paint in
        // selectedColor.
        DotRenderer renderer = renderer(DrawMode.SCALE);
        DrawnCircle canvas = new DrawnCircle();
        renderer.drawDot(canvas, false);
        assertEquals(9f, canvas.radius, 0);
        assertSame(renderer.style.paint, canvas.paint);
        assertEquals(0xff00ff00, canvas.color);

        // Selected under SCALE keeps the plain radius 6; SCALE_DOWN reverses this and gives 9 when
        // selected.
        renderer.drawDot(canvas, true);
        assertEquals(6f, canvas.radius, 0);

        renderer = renderer(DrawMode.SCALE_DOWN);
        renderer.drawDot(canvas, true);
        assertEquals(9f, canvas.radius, 0);

        // FILL at position 1, not selected: radius 6, drawn with the stroke paint at width 3 in
        // unselectedColor.
        renderer = renderer(DrawMode.FILL);
        renderer.position = 1;
        renderer.drawDot(canvas, false);
        assertEquals(6f, canvas.radius, 0);
        assertSame(renderer.style.strokePaint, canvas.paint);
        assertEquals(3f, canvas.paint.getStrokeWidth(), 0);
        assertEquals(0xffff0000, canvas.color);

        // With scaleT null nothing is drawn, so the paint cleared here stays null.
        canvas.paint = null;
        renderer.scaleT = null;
        renderer.drawDot(canvas, false);
        assertEquals(null, canvas.paint);
    }

    private static Path line() {
        Path path = new Path();
        path.lineTo(100, 0);
        return path;
    }

    private static DotRenderer renderer(DrawMode mode) {
        ShapeStyle style = new ShapeStyle();
        style.radius = 6;
        style.strokeWidth = 3;
        style.scaleFactor = 1.5f;
        style.selectedColor = 0xff00ff00;
        style.unselectedColor = 0xffff0000;
        style.mode = mode;
        DotPainter painter = new DotPainter();
        painter.style = style;
        painter.paint = new Paint();
        painter.strokePaint = new Paint();
        DotRenderer renderer = new DotRenderer();
        renderer.style = painter;
        renderer.scaleT = new Painter();
        return renderer;
    }

    /** Keeps the last circle drawn. */
    private static class DrawnCircle extends Canvas {
        float radius;
        Paint paint;
        int color;

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            this.radius = radius;
            this.paint = paint;
            this.color = paint.getColor();
        }
    }
}
