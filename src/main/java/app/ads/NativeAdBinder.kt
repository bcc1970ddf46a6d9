/*
 * Fills a native ad layout from a loaded ad and registers the headline, body, call-to-action and
 * icon views with the ad view. It also keeps a reference to the last ad bound.
 */
package app.ads

import android.view.View
import app.databinding.NativeItemLayoutBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBinder {

    var nativeAd: NativeAd? = null

    fun bind(nativeAd: NativeAd, nativeLayout: NativeItemLayoutBinding) {
        nativeLayout.nativeAdView.visibility = View.VISIBLE
        this.nativeAd = nativeAd
        val adView: NativeAdView = nativeLayout.root
        adView.headlineView = nativeLayout.headline
        adView.bodyView = nativeLayout.body
        adView.callToActionView = nativeLayout.callToAction
        adView.iconView = nativeLayout.icon
        nativeLayout.headline.text = nativeAd.headline
        // A missing body or call to action is hidden with INVISIBLE and keeps its space, while a
        // missing icon uses GONE and takes no space.
        if (nativeAd.body == null) {
            nativeLayout.body.visibility = View.INVISIBLE
        } else {
            nativeLayout.body.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeLayout.callToAction.visibility = View.INVISIBLE
        } else {
            nativeLayout.callToAction.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            nativeLayout.icon.visibility = View.GONE
        } else {
            nativeLayout.icon.setImageDrawable(nativeAd.icon?.drawable)
        }
        // The ad is attached only after every asset view has been registered and filled.
        adView.nativeAd = nativeAd
    }
}
