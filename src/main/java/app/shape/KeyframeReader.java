package app.shape;

import android.graphics.PointF;

import app.json.JsonReader;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeReader
{

    /**
     * Reads an array of [x, y] pairs, each scaled by scale. Numbers after the second in a pair
     * are skipped, so [[1, 2, 0]] with scale 2 gives one point (2, 4).
     */
    public static List<PointF> readPoints( JsonReader reader, float scale )
    {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        while ( reader.hasNext() )
        {
            reader.beginArray();
            float x = ( float ) reader.nextDouble();
            float y = ( float ) reader.nextDouble();
            while ( reader.hasNext() )
            {
                reader.skipValue();
            }
            reader.endArray();
            points.add( new PointF( x * scale, y * scale ) );
        }
        reader.endArray();

        return points;
    }

}
