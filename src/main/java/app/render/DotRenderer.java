/*
 * Draws one indicator dot as a circle on a Canvas. drawDot reads the radius, stroke width, scale
 * factor and both colors from the style painter's ShapeStyle. It scales the radius in SCALE or
 * SCALE_DOWN mode depending on reverse, and picks the color and paint by whether position is the
 * selected one.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.DrawMode;

import app.style.ShapeStyle;

import app.painters.DotPainter;
import app.painters.Painter;
import app.painters.PathPainter;

public final class DotRenderer
{

    public DotPainter style;
    public Painter scaleT;
    public Painter colorT;
    public DotPainter fillStyle;
    public Painter alpha;
    public DotPainter strokeStyle;
    public PathPainter radiusT;
    public Painter outerColor;
    public Painter innerColor;
    public Painter strokeT;
    public int position;
    public int centerX;
    public int centerY;


    public final void drawDot( Canvas canvas, boolean reverse )
    {

        // A null scaleT makes the call a no-op.
        if ( scaleT == null )
        {
            return;
        }

        int position = this.position;
        int centerX = this.centerX;
        int centerY = this.centerY;
        DotPainter painter = style;
        ShapeStyle shapeStyle = painter.style;
        float radius = shapeStyle.radius;
        int strokeWidth = shapeStyle.strokeWidth;
        float s = shapeStyle.scaleFactor;
        int active = shapeStyle.selectedColor;
        int inactive = shapeStyle.unselectedColor;
        int selectedPosition = shapeStyle.selectedPosition;
        DrawMode mode = shapeStyle.getMode();

        // SCALE enlarges the dot when reverse is false, and SCALE_DOWN when it is true. Example:
        // radius 6 with scaleFactor 1.5 is drawn at 9.
        if ( mode == DrawMode.SCALE && !reverse || mode == DrawMode.SCALE_DOWN && reverse )
        {
            radius *= s;
        }

        // dots other than the selected one use the unselected color
        if ( position != selectedPosition )
        {
            active = inactive;
        }

        Paint paint;
        // In FILL mode unselected dots use strokePaint with the style's stroke width; the selected
        // dot, and every dot in other modes, use the main paint.
        if ( mode == DrawMode.FILL && position != selectedPosition )
        {
            paint = painter.strokePaint;
            paint.setStrokeWidth( strokeWidth );
        }
        else
        {
            paint = painter.paint;
        }

        paint.setColor( active );
        canvas.drawCircle( centerX, centerY, radius, paint );

    }

}
