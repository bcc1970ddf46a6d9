/*
 * Inflates activity_setting without a parent and looks its views up once by id, so the screen
 * reads them from fields. root is the view to set as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.swertf.wlkofe.R;

/**
 * View binding of activity_setting, written by hand.
 */
public final class ActivitySettingBinding {
    public final View root;
    public final View actionBack;
    public final View about;
    public final View favorites;
    public final ViewGroup mxLayout;

    private ActivitySettingBinding(View root) {
        this.root = root;
        this.actionBack = root.findViewById(R.id.actionBack);
        this.about = root.findViewById(R.id.about);
        this.favorites = root.findViewById(R.id.favorites);
        this.mxLayout = root.findViewById(R.id.mxLayout);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout_width and layout_height give no LayoutParams
        // here; setContentView then gives the root match-parent params.
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
