package app.model;

import android.graphics.PointF;

import app.path.CubicCurve;

import java.util.List;

/**
 * A path from initialPoint through its cubic curves, closed or open.
 */
public final class ShapePath
{

    public final PointF initialPoint;
    public final boolean closed;
    public final List<CubicCurve> curves;


    public ShapePath( PointF initialPoint, boolean closed, List<CubicCurve> curves )
    {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

}
