/*
 * Pairs the layout_native_item root with the binding of the native-ad view inside it. Unlike the
 * inflated bindings, the caller looks up and passes both views.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of layout_native_item, written by hand.
 */
public final class LayoutNativeItemBinding {
    public final LinearLayoutCompat root;
    public final NativeItemLayoutBinding nativeLayout;

    public LayoutNativeItemBinding(LinearLayoutCompat root, NativeItemLayoutBinding nativeLayout) {
        this.root = root;
        this.nativeLayout = nativeLayout;
    }
}
