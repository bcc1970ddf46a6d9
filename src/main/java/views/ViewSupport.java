/*
 * Nested static groups over ViewCompat: Accessibility sets how a view's content changes are
 * announced, and Padding reads and writes padding by start and end, which swap sides in a
 * right-to-left layout.
 */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static final class Accessibility {
        private Accessibility() {
        }

        public static void setLiveRegion(View view, int mode) {
            ViewCompat.setAccessibilityLiveRegion(view, mode);
        }
    }

    public static final class Padding {
        private Padding() {
        }

        public static int getStart(View view) {
            return ViewCompat.getPaddingStart(view);
        }

        public static void setRelative(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
