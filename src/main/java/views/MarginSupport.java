/*
 * Writes and reads the end margin through MarginLayoutParamsCompat; the end is the right side in a
 * left-to-right layout and the left side in a right-to-left one.
 */
package views;

import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;

/**
 * The end margin, the side of the icon that faces the prefix.
 */
public final class MarginSupport {
    private MarginSupport() {
    }

    public static void setMargin(ViewGroup.MarginLayoutParams params, int margin) {
        MarginLayoutParamsCompat.setMarginEnd(params, margin);
    }

    public static int getMargin(ViewGroup.MarginLayoutParams params) {
        return MarginLayoutParamsCompat.getMarginEnd(params);
    }
}
