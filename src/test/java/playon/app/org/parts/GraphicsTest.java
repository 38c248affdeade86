package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.DrawMode;
import app.graphics.BitmapPathUtils;
import app.graphics.PointMath;
import app.painters.DotPainter;
import app.painters.Painter;
import app.render.DotRenderer;
import app.style.ShapeStyle;
import pools.ThreadLocalPool;

/**
 * The drawing helpers: point math, bitmap scaling, the scratch pools and the indicator's dot.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

    @Test
    public void pointMathAddsAndWrapsIntoTheDivisorRange() {
        PointF first = new PointF(1, 2);
        PointF sum = PointMath.add(first, new PointF(3, -4));
        assertEquals(4f, sum.x, 0);
        assertEquals(-2f, sum.y, 0);
        assertEquals(1f, first.x, 0);
        assertEquals(90f, PointMath.floorMod(-10, 100), 0);
        assertEquals(10f, PointMath.floorMod(110, 100), 0);
    }

    @Test
    public void scaleBitmapKeepsASizedBitmapAndRecyclesAResizedOne() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, BitmapPathUtils.scaleBitmap(bitmap, 4, 4));
        assertFalse(bitmap.isRecycled());
        Bitmap scaled = BitmapPathUtils.scaleBitmap(bitmap, 8, 2);
        assertEquals(8, scaled.getWidth());
        assertEquals(2, scaled.getHeight());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void poolsHandOutTheirKindsObject() {
        assertTrue(BitmapPathUtils.measurePool.get() instanceof PathMeasure);
        assertTrue(BitmapPathUtils.path1Pool.get() instanceof Path);
        assertNotSame(BitmapPathUtils.path1Pool.get(), BitmapPathUtils.path2Pool.get());
        assertEquals(4, ((float[]) BitmapPathUtils.extraPool.get()).length);
        try {
            new ThreadLocalPool(11).get();
            fail("unknown pool kind accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dotRendererScalesByModeAndPaintsUnselectedFillDotsWithTheStroke() {
        DotRenderer renderer = renderer(DrawMode.SCALE);
        DrawnCircle canvas = new DrawnCircle();
        renderer.drawDot(canvas, false);
        assertEquals(9f, canvas.radius, 0);
        assertSame(renderer.style.paint, canvas.paint);
        assertEquals(0xff00ff00, canvas.color);

        renderer.drawDot(canvas, true);
        assertEquals(6f, canvas.radius, 0);

        renderer = renderer(DrawMode.SCALE_DOWN);
        renderer.drawDot(canvas, true);
        assertEquals(9f, canvas.radius, 0);

        renderer = renderer(DrawMode.FILL);
        renderer.position = 1;
        renderer.drawDot(canvas, false);
        assertEquals(6f, canvas.radius, 0);
        assertSame(renderer.style.strokePaint, canvas.paint);
        assertEquals(3f, canvas.paint.getStrokeWidth(), 0);
        assertEquals(0xffff0000, canvas.color);

        canvas.paint = null;
        renderer.scaleT = null;
        renderer.drawDot(canvas, false);
        assertEquals(null, canvas.paint);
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
