/*
 * One shared instance holds the flag, starting as Flag(false); the field is volatile, so a set()
 * on one thread shows in the next current() on any thread.
 */
package data;

/**
 * Holds the current flag; CodecHelper.get() reads it on every call, so set() changes what it
 * returns from then on.
 */
public final class FlagSource {
    public static final FlagSource instance = new FlagSource();
    private volatile Flag current = new Flag(Boolean.FALSE);

    public Flag current() {
        return current;
    }

    public void set(Flag flag) {
        current = flag;
    }

    public record Flag(Object value) {
    }
}
