package composition;

/**
 * A value handed to FrameValueProvider in place of the animated one.
 */
public interface ValueProvider {
}
