/*
 * Binds an existing native-ad view rather than inflating one, keeping its headline, body,
 * call-to-action and icon views for the ad to be filled in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.swertf.wlkofe.R;

/**
 * View binding of layout_native_ad, written by hand.
 */
public final class NativeItemLayoutBinding {
    public final NativeAdView root;
    public final View nativeAdView;
    public final TextView headline;
    public final TextView body;
    public final TextView callToAction;
    public final ImageView icon;

    private NativeItemLayoutBinding(NativeAdView root) {
        this.root = root;
        // findViewById also matches root itself, so this is root when root carries that id.
        this.nativeAdView = root.findViewById(R.id.nativeAdView);
        this.headline = root.findViewById(R.id.headline);
        this.body = root.findViewById(R.id.body);
        this.callToAction = root.findViewById(R.id.callToAction);
        this.icon = root.findViewById(R.id.icon);
    }

    public static NativeItemLayoutBinding bind(View view) {
        // A view that is not a NativeAdView throws ClassCastException here.
        return new NativeItemLayoutBinding((NativeAdView) view);
    }
}
