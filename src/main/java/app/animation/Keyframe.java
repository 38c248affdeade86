/*
 * Describes one animation segment: its start and end values, the frames they sit at, up to three
 * interpolators, and progress positions within an owning timeline that are cached once computed.
 * getStartProgress and getEndProgress turn frame numbers into fractions of the timeline's frame
 * span and store them in fields, and getEndProgress builds on getStartProgress. Without a timeline
 * the segment always spans progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.KeyframeTimeline;
import model.KeyframeValue;

public class Keyframe {

    /**
     * Null for the two value-only constructors; the progress getters then return the fixed bounds
     * 0 and 1.
     */
    public final KeyframeTimeline timeline;
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public final Interpolator startInterpolator;
    public final Interpolator secondInterpolator;
    public final Interpolator thirdInterpolator;
    /**
     * A null end frame makes getEndProgress report 1, so the segment runs to the timeline's end.
     */
    public Float endFrame;
    public float cachedStartValue = -3.9876458E6f;
    public float cachedEndValue = -3.9876458E6f;
    public int cachedStartAlpha = 784923401;
    public int cachedEndAlpha = 784923401;
    /**
     * Float.MIN_VALUE marks these caches as not yet computed. The getters fill them on the first
     * call and return the stored value afterwards, so a later change to endFrame does not refresh
     * cachedEndProgress.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * Builds a constant keyframe: the end value equals the start value, there is no timeline or
     * interpolator, and the frame range runs from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(Object startValue) {
        this.timeline = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.startInterpolator = null;
        this.secondInterpolator = null;
        this.thirdInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Same as the single-value form, but with distinct start and end values.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.timeline = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.secondInterpolator = null;
        this.thirdInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(KeyframeTimeline timeline, Object startValue, Object endValue,
                    Interpolator startInterpolator, Interpolator secondInterpolator,
                    Interpolator thirdInterpolator, float startFrame, Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.secondInterpolator = secondInterpolator;
        this.thirdInterpolator = thirdInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keeps the start interpolator and end frame null, so isStatic depends on the other two
     * interpolators and getEndProgress reports 1.
     */
    public Keyframe(KeyframeTimeline timeline, Object startValue, Object endValue,
                    Interpolator secondInterpolator, Interpolator thirdInterpolator, float startFrame) {
        this(timeline, startValue, endValue, null, secondInterpolator, thirdInterpolator, startFrame,
                (Float) null);
    }

    /**
     * Passes null for the second and third interpolators, so only the start interpolator decides
     * isStatic.
     */
    public Keyframe(KeyframeTimeline timeline, Object startValue, Object endValue,
                    Interpolator startInterpolator, float startFrame, Float endFrame) {
        this(timeline, startValue, endValue, startInterpolator, null, null, startFrame, endFrame);
    }

    /**
     * Adds the segment's frame length, as a fraction of the timeline span, to the start progress.
     * Example: timeline frames 0 to 100 and keyframe frames 20 to 50 give 30/100 + 0.2 = 0.5. A
     * timeline whose start and end frames are equal divides by zero in float math, which gives an
     * infinite or NaN result rather than an exception.
     */
    public final float getEndProgress() {
        KeyframeTimeline keyframeTimeline = this.timeline;
        if (keyframeTimeline == null) {
            return 1.0f;
        }
        if (this.cachedEndProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.cachedEndProgress = 1.0f;
            } else {
                this.cachedEndProgress = ((this.endFrame - this.startFrame) / ((keyframeTimeline.endFrame - keyframeTimeline.startFrame))) + getStartProgress();
            }
        }
        return this.cachedEndProgress;
    }

    /**
     * Example: timeline frames 0 to 100 and startFrame 20 give (20 - 0) / 100 = 0.2.
     */
    public final float getStartProgress() {
        KeyframeTimeline keyframeTimeline = this.timeline;
        if (keyframeTimeline == null) {
            return 0.0f;
        }
        if (this.cachedStartProgress == Float.MIN_VALUE) {
            this.cachedStartProgress = (this.startFrame - keyframeTimeline.startFrame) / (keyframeTimeline.endFrame - keyframeTimeline.startFrame);
        }
        return this.cachedStartProgress;
    }

    /**
     * True only when all three interpolators are null, as in both value-only constructors.
     */
    public final boolean isStatic() {
        return this.startInterpolator == null && this.secondInterpolator == null && this.thirdInterpolator == null;
    }

    @Override
    public final String toString() {
        // Only the start interpolator is printed; the other two are left out.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + '}';
    }
}
