/*
 * Keeps a text field's start-icon button in line with its listeners and tint. Listener changes go
 * through updateClickable, and a new tint or mode goes through applyTint on a mutated wrapper of
 * the drawable. State changes go through refreshTint, which resolves a stateful tint against the
 * layout's and the button's states together. All members are static and hold no state.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * StartIconView's icon button: its start state, clickability, scale type and tint.
 */
final class IconHelper {
    /**
     * The array order is the attribute's value, so reordering it changes what each value means.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};

    private IconHelper() {
    }

    /**
     * The button starts hidden, until a drawable is set.
     */
    static void prepare(CheckableImageButton button) {
        button.setVisibility(View.GONE);
    }

    /**
     * Clickable only with a click listener, focusable and read out only with either listener.
     */
    static void updateClickable(CheckableImageButton button, View.OnLongClickListener onLongClickListener) {
        // Checked on the button itself, so setOnClickListener must come before this call to count.
        boolean clickable = ViewCompat.hasOnClickListeners(button);
        boolean longClickable = onLongClickListener != null;
        button.setFocusable(clickable || longClickable);
        button.setClickable(clickable);
        button.setPressable(clickable);
        button.setLongClickable(longClickable);
        // A button with no listener is hidden from accessibility services, since using it does
        // nothing.
        ViewCompat.setImportantForAccessibility(button, clickable || longClickable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * The values of the startIconScaleType attribute, fitXY 0 to centerInside 6.
     */
    static ImageView.ScaleType toScaleType(int value) {
        // A value outside 0..6 throws ArrayIndexOutOfBoundsException.
        return SCALE_TYPES[value];
    }

    static void applyTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = button.getDrawable();
        if (drawable == null || (tint == null && mode == null)) {
            return;
        }
        // mutate keeps the tint on this drawable alone, off others sharing its constant state such
        // as other users of the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tint != null) {
            DrawableCompat.setTintList(drawable, tint);
        }
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        // Set back because wrap may return a different object than the one the button holds.
        button.setImageDrawable(drawable);
    }

    /**
     * A stateful tint takes its colour for the layout's state together with the button's own.
     */
    static void refreshTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tint) {
        Drawable drawable = button.getDrawable();
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        int[] layoutState = layout.getDrawableState();
        int[] buttonState = button.getDrawableState();
        int[] state = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
        System.arraycopy(buttonState, 0, state, layoutState.length, buttonState.length);
        // Example: layout state {focused} and button state {pressed} merge to {focused, pressed}.
        // The tint's colour for that set becomes a single-colour list, which stays fixed until
        // refreshTint runs again.
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tint.getColorForState(state, tint.getDefaultColor())));
    }
}
