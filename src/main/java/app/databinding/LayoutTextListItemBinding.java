/*
 * Holds a list row's root and its text view, both passed in by the caller, so the row's text can
 * be set through itemText.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of layout_text_list_item, written by hand.
 */
public final class LayoutTextListItemBinding {
    public final LinearLayoutCompat root;
    public final TextView itemText;

    public LayoutTextListItemBinding(LinearLayoutCompat root, TextView itemText) {
        this.root = root;
        this.itemText = itemText;
    }
}
