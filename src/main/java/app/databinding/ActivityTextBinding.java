/*
 * Inflates activity_text without a parent and resolves its views once by id, including the
 * native-ad block, which gets its own nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.swertf.wlkofe.R;

/**
 * View binding of activity_text, written by hand.
 */
public final class ActivityTextBinding {
    public final View root;
    public final View actionBack;
    /**
     * itemText is where TextActionListener reads the text to copy.
     */
    public final TextView itemText;
    public final View copyItem;
    public final View favorite;
    public final TextView favoriteLabel;
    public final ImageView favoriteIcon;
    /**
     * Bound from the nativeLayout view, which must be a NativeAdView or the constructor throws
     * ClassCastException.
     */
    public final NativeItemLayoutBinding nativeLayout;
    public final ViewGroup mxLayout;

    private ActivityTextBinding(View root) {
        this.root = root;
        this.actionBack = root.findViewById(R.id.actionBack);
        this.itemText = root.findViewById(R.id.itemText);
        this.copyItem = root.findViewById(R.id.copyItem);
        this.favorite = root.findViewById(R.id.favorite);
        this.favoriteLabel = root.findViewById(R.id.favoriteLabel);
        this.favoriteIcon = root.findViewById(R.id.favoriteIcon);
        this.nativeLayout = NativeItemLayoutBinding.bind(root.findViewById(R.id.nativeLayout));
        this.mxLayout = root.findViewById(R.id.mxLayout);
    }

    public static ActivityTextBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new view tree; nothing is cached.
        return new ActivityTextBinding(inflater.inflate(R.layout.activity_text, null, false));
    }
}
