package app.animation;

/**
 * The frames, values and progress of one evaluation, filled in by FrameValueProvider.interpolate.
 */
public class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float progressStart;
    public float progressEnd;
    public float totalFrameRange;
}
