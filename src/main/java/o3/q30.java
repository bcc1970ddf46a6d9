package o3;

import android.view.View;

/**
 * Binding of a text row (layout_text_list_item): a the root, b the itemText view.
 */
public final class q30 {
    public final View a;
    public final View b;

    public q30(View root, View itemText) {
        this.a = root;
        this.b = itemText;
    }
}
