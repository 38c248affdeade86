package app.painters;

import android.graphics.Paint;

import app.style.ShapeStyle;

/**
 * Paints for plain dots: paint fills, strokePaint outlines, both sized by style.
 */
public class DotPainter
{

    public ShapeStyle style;
    public Paint paint;
    public Paint strokePaint;

}
