/*
 * Queues AppLovin MAX native ads the same way. Each loadAd call creates a new MaxNativeAdLoader,
 * and on success the rendered view is queued together with its loader as NativeMxData.
 * loadCallback fires once on success or failure, or at once when loading is disabled or an ad is
 * queued; clickCallback fires once on a click.
 */
package app.ads

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pelrilia.nwlkaf.base.AppContext

class NativeMxAdManager {

    companion object {
        val instance: NativeMxAdManager by lazy { NativeMxAdManager() }
    }

    private val adList = ArrayList<NativeMxData>()
    var isLoading = false
    var loadCallback: (() -> Unit)? = null
    var clickCallback: (() -> Unit)? = null

    fun takeAd(): NativeMxData? {
        return if (adList.isEmpty()) null else adList.removeFirst()
    }

    // Loads a new ad only when enabled and nothing is cached; otherwise reports completion at once.
    fun loadAd(context: Context) {
        if (!AppContext.instance().maxNativeEnabled || adList.isNotEmpty()) {
            loadCallback?.invoke()
            loadCallback = null
            return
        }
        // A repeat call during a load returns silently, and the pending listener fires the
        // callback later.
        if (isLoading) return
        isLoading = true

        val loader = MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", context)

        loader.setNativeAdListener(object : MaxNativeAdListener() {

            override fun onNativeAdClicked(ad: MaxAd) {
                clickCallback?.invoke()
                clickCallback = null
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                isLoading = false
                loadCallback?.invoke()
                loadCallback = null
            }

            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                // Keeping the loader with its view means whoever takes the ad holds both.
                adList.add(NativeMxData(view, loader))
                isLoading = false
                loadCallback?.invoke()
                loadCallback = null
            }
        })

        loader.loadAd()
    }
}
