/*
 * Reads one shape path from JSON into a ShapePath of cubic curves. parse takes the closed flag and
 * the vertex, in-tangent and out-tangent point lists. It then turns each pair of consecutive
 * vertices into a CubicCurve, and adds a closing curve back to the first vertex when the path is
 * closed. parse keeps no state in the parser, so the single INSTANCE can be reused.
 */
package app.shape;

import android.graphics.PointF;

import app.common.JsonOptions;

import app.graphics.PointMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.path.CubicCurve;

import app.model.ShapePath;

import app.json.JsonReader;

public final class ShapePathParser implements ValueParser
{

    public static final ShapePathParser INSTANCE = new ShapePathParser();
    // keys: c = closed flag, v = vertices, i = in tangents, o = out tangents
    public static final JsonOptions NAMES = JsonOptions.of( new String[] { "c", "v", "i", "o" } );


    @Override
    public final Object parse( JsonReader reader, float scale )
    {

        // The object may be wrapped in an array: peek code 1 opens it here, and code 2 closes it
        // after the object ends.
        if ( reader.peek() == 1 )
        {
            reader.beginArray();
        }

        reader.beginObject();

        boolean closed = false;

        List<PointF> ptArray = null;

        List<PointF> pointsIn = null;

        List<PointF> pointsOut = null;

        while ( reader.hasNext() )
        {
            // selectName yields the key's position in NAMES; for any other key, both its name and
            // its value are skipped.
            int index = reader.selectName( NAMES );
            if ( index != 0 )
            {
                if ( index != 1 )
                {
                    if ( index != 2 )
                    {
                        if ( index != 3 )
                        {
                            reader.skipName();
                            reader.skipValue();
                        }
                        else
                        {
                            pointsOut = KeyframeReader.readPoints( reader, scale );
                        }
                    }
                    else
                    {
                        pointsIn = KeyframeReader.readPoints( reader, scale );
                    }
                }
                else
                {
                    ptArray = KeyframeReader.readPoints( reader, scale );
                }
            }
            else
            {
                closed = reader.nextBoolean();
            }
        }
        reader.endObject();
        if ( reader.peek() == 2 )
        {
            reader.endArray();
        }

        // All three lists are required, even when the vertex list is empty.
        if ( ptArray == null || pointsIn == null || pointsOut == null )
        {
            throw new IllegalArgumentException( "Shape data was missing information." );
        }

        // No vertices gives an open path at a new PointF with no curves, even when closed was
        // true.
        if ( ptArray.isEmpty() )
        {
            return new ShapePath( new PointF(), false, Collections.emptyList() );
        }
        PointF initialPoint = ptArray.get( 0 );

        int size = ptArray.size();
        ArrayList<CubicCurve> curves = new ArrayList<>( size );

        // pointsIn and pointsOut need at least as many entries as ptArray, or get throws
        // IndexOutOfBoundsException. Each curve runs from vertex i-1 to vertex i, with controls
        // add(previous vertex, its out tangent) and add(vertex, its in tangent). Example: vertices
        // A, B, C yield two curves, ending at B and at C.
        for ( int i = 1; i < size; i++ ) {

            PointF vertex = ptArray.get( i );
            PointF previousVertex = ptArray.get( i - 1 );
            PointF outTangent = pointsOut.get( i - 1 );
            PointF inTangent = pointsIn.get( i );

            PointF cp1 = PointMath.add( previousVertex, outTangent );
            PointF cp2 = PointMath.add( vertex, inTangent );
            curves.add( new CubicCurve( cp1, cp2, vertex ) );
        }

        // Closing adds one curve from the last vertex back to the first, using the last out
        // tangent and the first in tangent, so three vertices give three curves.
        if ( closed )
        {
            PointF firstVertex = ptArray.get( 0 );
            PointF lastVertex = ptArray.get( size - 1 );
            PointF lastOutTangent = pointsOut.get( size - 1 );
            PointF firstInTangent = pointsIn.get( 0 );

            PointF cp1 = PointMath.add( lastVertex, lastOutTangent );
            PointF cp2 = PointMath.add( firstVertex, firstInTangent );
            curves.add( new CubicCurve( cp1, cp2, firstVertex ) );

        }

        ShapePath shapePath = new ShapePath( initialPoint, closed, curves );
        return shapePath;

    }

}
