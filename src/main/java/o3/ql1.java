package o3;

import android.view.View;

/**
 * Binding of an ad row (layout_native_item): a the root, b the native ad's binding.
 */
public final class ql1 {
    public final View a;
    public final Object b;

    public ql1(View root, Object nativeLayout) {
        this.a = root;
        this.b = nativeLayout;
    }
}
