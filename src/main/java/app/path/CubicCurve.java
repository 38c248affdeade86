package app.path;

import android.graphics.PointF;

/**
 * One cubic segment: two control points and the vertex it ends at.
 */
public final class CubicCurve
{

    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;


    public CubicCurve( PointF controlPoint1, PointF controlPoint2, PointF vertex )
    {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

}
