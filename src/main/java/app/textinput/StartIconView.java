/*
 * Builds the leading part of a TextInputLayout: a horizontal row with a checkable start icon
 * followed by a prefix text view. The constructor reads the icon tint, drawable, size and scale
 * type and the prefix text from the styled attribute array, then adds both children. Visibility is
 * derived, not set directly: setStartIconDrawable shows or hides the icon through
 * setStartIconVisible, and updateVisibility shows the row only when the icon or the prefix is
 * visible. The prefix padding is recomputed from the layout's edit text on every measure and every
 * icon change.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.swertf.wlkofe.R;

import styling.ResourceHelper;
import texts.TextViewHelper;
import tints.TintModes;
import views.MarginSupport;
import views.ViewSupport;

@SuppressLint("ViewConstructor")
public final class StartIconView extends LinearLayout {

    public final CheckableImageButton startIcon;
    /**
     * Read before the drawable is set, because setStartIconDrawable tints the icon with this list
     * and the mode below.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener startIconOnLongClickListener;
    public final AppCompatTextView prefixTextView;
    public ImageView.ScaleType startIconScaleType;
    public final TextInputLayout textInputLayout;
    /**
     * The last minimum size applied to the icon. It starts at 0, so the constructor applies a size
     * only when it differs from 0.
     */
    public int startIconMinSize;
    /**
     * Null when the attribute text was empty or absent, and that null is what hides the prefix in
     * updateVisibility.
     */
    public CharSequence prefixText;
    /**
     * When true, the prefix stays hidden even if it has text, and the row shows only if the icon
     * does.
     */
    public boolean hidden;

    public StartIconView(TextInputLayout textInputLayout, TintTypedArray typedArray){
        super(textInputLayout.getContext());
        this.textInputLayout=textInputLayout;
        // Starts hidden; the updateVisibility call at the end of the constructor decides the real
        // state.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        // Inflated with attachToRoot false so it can be configured first. It is added by addView
        // at the end, before the prefix view, which puts the icon at the start of the row.
        CheckableImageButton iconButton= (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIcon=iconButton;
        IconHelper.prepare(iconButton);
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView=appCompatTextView;
        if (ResourceHelper.isCompactLayout(getContext())) {
            MarginSupport.setMargin((ViewGroup.MarginLayoutParams) iconButton.getLayoutParams(), 0);
        }
        // Resets the click and long-click listeners and recomputes clickability each time through
        // IconHelper.updateClickable. The stored long-click listener is still null at this point.
        View.OnLongClickListener onLongClickListener = this.startIconOnLongClickListener;
        iconButton.setOnClickListener(null);
        IconHelper.updateClickable(iconButton, onLongClickListener);
        this.startIconOnLongClickListener = null;
        iconButton.setOnLongClickListener(null);
        IconHelper.updateClickable(iconButton, null);
        // The tint list and mode are read before the drawable at index 66 so that
        // setStartIconDrawable can apply them.
        if (typedArray.hasValue(69)) {
            this.startIconTintList = ResourceHelper.getColorStateList(getContext(), typedArray, 69);
        }
        if (typedArray.hasValue(70)) {
            this.startIconTintMode = TintModes.parse(typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(typedArray.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence description = typedArray.getText(65);
                // This is a reference comparison, so the description is set unless it is the very
                // same object.
                if (iconButton.getContentDescription() != description) {
                    iconButton.setContentDescription(description);
                }
            }
            // With no value at index 64, the icon stays checkable.
            iconButton.setCheckable(typedArray.getBoolean(64, true));
        }
        // Falls back to the minimum touch target dimension. Zero is allowed; a negative size
        // throws.
        int minSize = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (minSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (minSize != this.startIconMinSize) {
            this.startIconMinSize = minSize;
            iconButton.setMinimumWidth(minSize);
            iconButton.setMinimumHeight(minSize);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType scaleType = IconHelper.toScaleType(typedArray.getInt(68, -1));
            this.startIconScaleType = scaleType;
            iconButton.setScaleType(scaleType);
        }
        appCompatTextView.setVisibility(GONE);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ViewSupport.Accessibility.setLiveRegion(appCompatTextView, 1);
        TextViewHelper.setTextAppearance(appCompatTextView, typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            appCompatTextView.setTextColor(typedArray.getColorStateList(61));
        }
        CharSequence prefix = typedArray.getText(59);
        // Empty text is stored as null so updateVisibility treats it as no prefix. The view still
        // receives the raw text.
        this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        appCompatTextView.setText(prefix);
        // Runs before the children are added. It only reads the icon's visibility and prefixText,
        // then sets visibilities.
        updateVisibility();
        addView(iconButton);
        addView(appCompatTextView);
    }

    /**
     * Horizontal space taken before the edit text's content: this view's start padding, plus the
     * prefix view's start padding, plus the icon's margin and measured width when the icon is
     * visible. Example: paddings 0, margin 8 and a measured width of 48 give 56. It uses the
     * measured width, so the result is only current after a measure pass.
     */
    public final int getStartWidth() {
        boolean iconVisible;
        int iconWidth;
        if (this.startIcon.getVisibility() == VISIBLE) {
            iconVisible = true;
        } else {
            iconVisible = false;
        }
        if (iconVisible) {
            iconWidth = MarginSupport.getMargin((ViewGroup.MarginLayoutParams) this.startIcon.getLayoutParams()) + this.startIcon.getMeasuredWidth();
        } else {
            iconWidth = 0;
        }
        return ViewSupport.Padding.getStart(this) + ViewSupport.Padding.getStart(this.prefixTextView) + iconWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed after each measure so the prefix follows the edit text's current compound
        // padding.
        updatePrefixTextViewPadding();
    }

    public final void setStartIconDrawable(Drawable drawable) {
        this.startIcon.setImageDrawable(drawable);
        boolean hasDrawable;
        if (drawable != null) {
            hasDrawable = true;
        } else {
            hasDrawable = false;
        }
        // A drawable is tinted, then shown, and its tint is refreshed again after the visibility
        // change.
        if (hasDrawable) {
            IconHelper.applyTint(this.textInputLayout, this.startIcon, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshTint(this.textInputLayout, this.startIcon, this.startIconTintList);
            return;
        }
        // Removing the drawable hides the icon and also drops its listeners and content
        // description.
        setStartIconVisible(false);
        CheckableImageButton checkableImageButton = this.startIcon;
        View.OnLongClickListener onLongClickListener = this.startIconOnLongClickListener;
        checkableImageButton.setOnClickListener(null);
        IconHelper.updateClickable(checkableImageButton, onLongClickListener);
        this.startIconOnLongClickListener = null;
        CheckableImageButton checkableImageButton2 = this.startIcon;
        checkableImageButton2.setOnLongClickListener(null);
        IconHelper.updateClickable(checkableImageButton2, null);
        if (this.startIcon.getContentDescription() != null) {
            this.startIcon.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        int visibility = this.startIcon.getVisibility();
        int newVisibility = GONE;
        boolean iconVisible = false;
        if (visibility == VISIBLE) {
            iconVisible = true;
        }
        // Acts only when the state changes, so repeated calls do nothing. Hiding uses GONE, never
        // INVISIBLE, so a hidden icon takes no space.
        if (iconVisible != visible) {
            if (visible) {
                newVisibility = VISIBLE;
            }
            this.startIcon.setVisibility(newVisibility);
            updatePrefixTextViewPadding();
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        int prefixVisibility;
        int visibility = GONE;
        // Example: prefixText "$" with hidden false makes the prefix VISIBLE, and so the row is
        // VISIBLE even with the icon GONE. With neither the icon nor the prefix visible, the row
        // is GONE.
        if (this.prefixText != null && !this.hidden) {
            prefixVisibility = VISIBLE;
        } else {
            prefixVisibility = GONE;
        }
        boolean allHidden = true;
        if (this.startIcon.getVisibility() == VISIBLE || prefixVisibility == VISIBLE) {
            allHidden = false;
        }
        if (!allHidden) {
            visibility = VISIBLE;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        // Requested on every call, even when no visibility changed.
        this.textInputLayout.requestLayout();
    }

    /**
     * Does nothing while the layout has no edit text.
     */
    public final void updatePrefixTextViewPadding() {
        int startPadding;
        TextView editText = this.textInputLayout.getEditText();
        if (editText == null) {
            return;
        }
        // When the icon shows, the prefix needs no start padding. Without the icon, the prefix
        // takes the edit text's start padding so it lines up with where the text begins.
        if (this.startIcon.getVisibility() == VISIBLE) {
            startPadding = 0;
        } else {
            startPadding = ViewSupport.Padding.getStart(editText);
        }
        AppCompatTextView appCompatTextView = this.prefixTextView;
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        // Top and bottom padding copy the edit text's compound padding so the prefix sits at the
        // same height. The end gap is a fixed dimension between the prefix and the input text.
        ViewSupport.Padding.setRelative(appCompatTextView, startPadding, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

}
