package model;

/**
 * A value a Keyframe runs from or to.
 */
public interface KeyframeValue {
}
