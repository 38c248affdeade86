/*
 * Packs one keyframe segment's frames, values and progress bounds into the reused evaluatorInput
 * and hands it to evaluate, which here returns the wrapped ValueProvider as is. A subclass can
 * override evaluate to compute a value from those fields. Each interpolate call overwrites the
 * same FrameInfo, so a caller that keeps it sees the next call's values.
 */
package app.animation;

import composition.ValueProvider;

public class FrameValueProvider {
    public final FrameInfo evaluatorInput = new FrameInfo();

    public final ValueProvider valueProvider;

    /**
     * Leaves valueProvider null, so evaluate returns null.
     */
    public FrameValueProvider() {
        valueProvider = null;
    }

    public Object evaluate(FrameInfo frameInfo) {
        return valueProvider;
    }

    public final Object interpolate(float frameStartFloat, float frameEndFloat, Object valueStart, Object valueEnd, float progressStart, float progressEnd, float totalFrameRange) {
        FrameInfo p_frameInfo = evaluatorInput;
        p_frameInfo.startFrame = frameStartFloat;
        p_frameInfo.endFrame = frameEndFloat;
        p_frameInfo.startValue = valueStart;
        p_frameInfo.endValue = valueEnd;
        p_frameInfo.progressStart = progressStart;
        p_frameInfo.progressEnd = progressEnd;
        p_frameInfo.totalFrameRange = totalFrameRange;
        return evaluate(p_frameInfo);
    }

    public FrameValueProvider(ValueProvider valueProvider) {
        this.valueProvider = valueProvider;
    }
}
