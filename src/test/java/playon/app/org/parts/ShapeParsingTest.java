/*
 * Checks ShapePathParser, which turns a shape object with vertices "v", tangents "i" and "o" and
 * closed flag "c" into a ShapePath of cubic segments. Every point is multiplied by the scale
 * passed to parse.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonReader;
import app.model.ShapePath;
import app.path.CubicCurve;
import app.shape.ShapePathParser;

/**
 * Shape parsing: a path object turned into scaled cubic segments.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeParsingTest {

    @Test
    public void closedPathInAnArrayGetsScaledSegmentsAndTheClosingOne() {
        // The object is wrapped in an array, and the second "o" tangent has a third number, which
        // does not change the result.
        JsonReader reader = reader("[{\"c\":true,\"nm\":\"x\",\"v\":[[0,0],[10,10]],"
                + "\"i\":[[1,0],[0,-5]],\"o\":[[5,0],[0,2,9]]}]");
        ShapePath path = (ShapePath) ShapePathParser.INSTANCE.parse(reader, 2f);
        assertEquals(10, reader.peek());
        assertTrue(path.closed);
        assertPoint(0, 0, path.initialPoint);
        assertEquals(2, path.curves.size());
        CubicCurve segment = path.curves.get(0);
        // Segment 0 at scale 2: control 1 = (v0 + o0) × 2 = (10, 0), control 2 = (v1 + i1) × 2 =
        // (10, 5) × 2 = (20, 10), end = v1 × 2 = (20, 20).
        assertPoint(10, 0, segment.controlPoint1);
        assertPoint(20, 10, segment.controlPoint2);
        assertPoint(20, 20, segment.vertex);
        CubicCurve closing = path.curves.get(1);
        // Closing segment back to v0: control 1 = (v1 + o1) × 2 = (10, 12) × 2 = (20, 24), control
        // 2 = (v0 + i0) × 2 = (2, 0), end (0, 0).
        assertPoint(20, 24, closing.controlPoint1);
        assertPoint(2, 0, closing.controlPoint2);
        assertPoint(0, 0, closing.vertex);
    }

    @Test
    public void openEmptyAndIncompletePaths() {
        // Three vertices on an open path give two segments and no closing one.
        ShapePath open = (ShapePath) ShapePathParser.INSTANCE.parse(
                reader("{\"v\":[[0,0],[1,1],[2,0]],\"i\":[[0,0],[0,0],[0,0]],\"o\":[[0,0],[0,0],[0,0]]}"), 1f);
        assertFalse(open.closed);
        assertEquals(2, open.curves.size());
        // With no vertices the path is not closed even though "c" is true, and it has no segments.
        ShapePath empty = (ShapePath) ShapePathParser.INSTANCE.parse(reader("{\"c\":true,\"v\":[],\"i\":[],\"o\":[]}"), 1f);
        assertFalse(empty.closed);
        assertTrue(empty.curves.isEmpty());
        try {
            // The missing "o" array makes parsing fail with IllegalArgumentException.
            ShapePathParser.INSTANCE.parse(reader("{\"c\":true,\"v\":[[0,0]],\"i\":[[0,0]]}"), 1f);
            fail("a path without out tangents was built");
        } catch (IllegalArgumentException e) {
            assertEquals("Shape data was missing information.", e.getMessage());
        }
    }

    private static JsonReader reader(String json) {
        return new JsonReader(new StringReader(json));
    }

    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0);
        assertEquals(y, point.y, 0);
    }
}
