/*
 * Groups unrelated helpers in one class. Three static functions escape a byte sequence into
 * backslash-escaped text, map a zero-based ordinal onto 1..3, and map a primitive class to its
 * wrapper class. On the shared INSTANCE, updateCardRadius syncs a card's rounded background with
 * the card's padding flags and then sets the card's content padding, and get() returns the current
 * value from FlagSource. These methods read or write none of the class's own fields.
 */
package app.util;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import callbacks.Callback;
import card.CardDelegate;
import card.RoundedBackground;
import card.ShadowMath;
import data.ByteSequence;
import data.FlagSource;
import jvm.ClassHandle;
import reflect.TypeHandle;
import suppliers.ValueSupplier;

public final class CodecHelper implements Callback, ValueSupplier {
    public static CodecHelper cachedInstance;
    /**
     * Created once, when the class is loaded.
     */
    public static final CodecHelper INSTANCE = new CodecHelper();
    /**
     * Walks each byte and appends one of three things: a named backslash escape, a three-digit
     * octal escape for bytes outside 32..126, or the byte itself as a character. The builder is
     * sized to the input length, which is a lower bound because escapes take several characters.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case '\"' -> builder.append("\\\"");
                case '\'' -> builder.append("\\'");
                case '\\' -> builder.append("\\\\");
                case 7 -> builder.append("\\a");
                case '\b' -> builder.append("\\b");
                case '\f' -> builder.append("\\f");
                case '\n' -> builder.append("\\n");
                case '\r' -> builder.append("\\r");
                case '\t' -> builder.append("\\t");
                case 11 -> builder.append("\\v");
                default -> {
                    // Masking to 0..255 makes negative bytes count as high values, so bytes
                    // 128..255 are escaped too.
                    int unsigned = b & 255;
                    if (unsigned < 32 || unsigned > 126) {
                        // Octal escape for non-printable bytes
                        builder.append('\\');
                        // Each digit is a 3-bit group plus 48 ('0'). Only the low 8 bits are read,
                        // so sign extension has no effect. Example: byte -128 (0x80) gives the
                        // digits 2, 0, 0, producing "\200", and byte 1 produces "\001".
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    } else {
                        // Printable ASCII passes through unchanged.
                        builder.append((char) b);
                    }
                }
            }
        }
        return builder.toString();
    }
    /**
     * Returns ordinal + 1 for ordinals 0, 1 and 2, and 1 for any other value. Example: ordinal 2
     * matches value 3, while ordinal 7 matches nothing and yields 1.
     */
    public static int findOneBasedIndex(int ordinal) {
        int[] values = {1, 2, 3};
        for (int index = 0; index < 3; index++) {
            int value = values[index];
            int valueOrdinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (valueOrdinal == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Returns the boxed class for a primitive type and returns any other class unchanged. The
     * handle must be a ClassHandle, or the cast throws ClassCastException. Example: int maps to
     * Integer.class and void maps to Void.class.
     */
    public static final Class primitiveToWrapper(TypeHandle type) {
        Class value = ((ClassHandle) type).getJavaClass();
        if (!value.isPrimitive()) {
            return value;
        }
        String name = value.getName();
        // The switch on the primitive's name covers all nine primitive names, void included.
        switch (name) {
            case "double":
                value = Double.class;
                break;
            case "int":
                value = Integer.class;
                break;
            case "byte":
                value = Byte.class;
                break;
            case "char":
                value = Character.class;
                break;
            case "long":
                value = Long.class;
                break;
            case "void":
                value = Void.class;
                break;
            case "boolean":
                value = Boolean.class;
                break;
            case "float":
                value = Float.class;
                break;
            case "short":
                value = Short.class;
                break;
            default: break;
        }
        return value;
    }
    /**
     * Copies the radius into the background's padding field, along with the card's compat-padding
     * and corner-overlap flags. Bounds are recomputed and the drawable redrawn only when one of
     * these three values differs. It then sets the card's content padding through a(...): all
     * zeros without compat padding, otherwise the rounded-up values computed below.
     */
    public void updateCardRadius(CardDelegate cardContainer, float radius) {
        RoundedBackground backgroundDrawable = (RoundedBackground) ((CardView$a) cardContainer).a;
        boolean useCompatPadding = ((CardView) ((CardView$a) cardContainer).this$0).getUseCompatPadding();
        boolean preventCornerOverlapping = ((CardView) ((CardView$a) cardContainer).this$0).getPreventCornerOverlap();
        if (radius != backgroundDrawable.padding || backgroundDrawable.useCompatPadding != useCompatPadding || backgroundDrawable.preventCornerOverlap != preventCornerOverlapping) {
            backgroundDrawable.padding = radius;
            backgroundDrawable.useCompatPadding = useCompatPadding;
            backgroundDrawable.preventCornerOverlap = preventCornerOverlapping;
            backgroundDrawable.updateBounds(null);
            backgroundDrawable.invalidateSelf();
        }
        // The flag is read from the card again here, so the values just stored on the background
        // decide the padding.
        if (!((CardView) ((CardView$a) cardContainer).this$0).getUseCompatPadding()) {
            ((CardView$a) cardContainer).a(0, 0, 0, 0);
            return;
        }
        Drawable drawable = ((CardView$a) cardContainer).a;
        float padding = ((RoundedBackground) drawable).padding;
        float cornerRadius = ((RoundedBackground) drawable).cornerRadius;
        // With corner-overlap prevention, the horizontal inset adds (1 - ShadowMath.cornerFactor)
        // times the corner radius to the padding; without it, the inset is the padding alone.
        // Example without it: a padding of 4.2 rounds up to 5.
        float horizontal = (float) Math.ceil((((CardView) ((CardView$a) cardContainer).this$0).getPreventCornerOverlap() ? (float) ((1.0d - ShadowMath.cornerFactor) * ((double) cornerRadius) + ((double) padding)) : padding));
        float vertical = (float) Math.ceil(ShadowMath.calculateVerticalPadding(padding, cornerRadius, ((CardView) ((CardView$a) cardContainer).this$0).getPreventCornerOverlap()));
        ((CardView$a) cardContainer).a((int) horizontal, (int) vertical, (int) horizontal, (int) vertical);
    }

    @Override
    public Object get() {
        return FlagSource.instance.current().value();
    }
}
