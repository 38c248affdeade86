package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.animation.FrameInfo;
import app.animation.FrameValueProvider;
import app.animation.Keyframe;
import composition.KeyframeTimeline;

/**
 * Keyframe progress on a timeline, and the frame values handed to an evaluation.
 */
public class KeyframeTest {

    @Test
    public void progressIsMeasuredFromTheTimelineStart() {
        KeyframeTimeline timeline = new KeyframeTimeline();
        timeline.startFrame = 10;
        timeline.endFrame = 110;
        Keyframe keyframe = new Keyframe(timeline, "a", "b", null, 30, 60f);
        assertEquals(0.2f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.isStatic());

        Keyframe openEnd = new Keyframe(timeline, "a", "b", null, null, 60);
        assertEquals(0.5f, openEnd.getStartProgress(), 1e-6f);
        assertEquals(1f, openEnd.getEndProgress(), 0);

        Keyframe constant = new Keyframe("a");
        assertEquals(0f, constant.getStartProgress(), 0);
        assertEquals(1f, constant.getEndProgress(), 0);
    }

    @Test
    public void interpolateHandsEachValueToEvaluate() {
        FrameValueProvider provider = new FrameValueProvider() {
            @Override
            public Object evaluate(FrameInfo info) {
                return info.startFrame + "," + info.endFrame + "," + info.startValue + "," + info.endValue + ","
                        + info.progressStart + "," + info.progressEnd + "," + info.totalFrameRange;
            }
        };
        assertEquals("1.0,2.0,a,b,0.25,0.75,3.0", provider.interpolate(1, 2, "a", "b", 0.25f, 0.75f, 3));
    }
}
