package callbacks;

/**
 * Marker type of CodecHelper.
 */
public interface Callback {
}
