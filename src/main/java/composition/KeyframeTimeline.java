package composition;

/**
 * The frame range a keyframe's progress is measured against.
 */
public class KeyframeTimeline {
    public float startFrame;
    public float endFrame;
}
