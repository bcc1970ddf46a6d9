/*
 * Turns an integer tintMode attribute into a PorterDuff.Mode by handing both arguments to
 * Material's ViewUtils; the class holds no state.
 */
package tints;

import android.graphics.PorterDuff;

import com.google.android.material.internal.ViewUtils;

public final class TintModes {
    private TintModes() {
    }

    /**
     * A tintMode attribute value as a PorterDuff mode; defaultMode for -1 or an unknown value.
     */
    public static PorterDuff.Mode parse(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
