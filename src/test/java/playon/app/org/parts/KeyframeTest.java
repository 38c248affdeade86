/*
 * Checks how Keyframe turns frames into progress over a KeyframeTimeline's span, and what a
 * single-value keyframe covers.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.animation.Keyframe;
import composition.KeyframeTimeline;

/**
 * Keyframe progress on a timeline.
 */
public class KeyframeTest {

    @Test
    public void progressIsMeasuredFromTheTimelineStart() {
        KeyframeTimeline timeline = new KeyframeTimeline();
        timeline.startFrame = 10;
        timeline.endFrame = 110;
        // The timeline 10 to 110 spans 100 frames: frame 30 gives (30 − 10) / 100 = 0.2 and frame
        // 60 gives 0.5.
        Keyframe keyframe = new Keyframe(timeline, "a", "b", null, 30, 60f);
        assertEquals(0.2f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.isStatic());

        // With null as the fifth argument, start progress comes from 60, (60 − 10) / 100 = 0.5,
        // and end progress is 1.
        Keyframe openEnd = new Keyframe(timeline, "a", "b", null, null, 60);
        assertEquals(0.5f, openEnd.getStartProgress(), 1e-6f);
        assertEquals(1f, openEnd.getEndProgress(), 0);

        // Without a timeline the keyframe covers progress 0 to 1.
        Keyframe constant = new Keyframe("a");
        assertEquals(0f, constant.getStartProgress(), 0);
        assertEquals(1f, constant.getEndProgress(), 0);
    }
}
