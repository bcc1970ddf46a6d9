/*
 * Pairs a MAX native ad view with the loader that loaded it.
 */
package app.ads

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

data class NativeMxData(
    var nativeView: MaxNativeAdView? = null,
    var nativeLoader: MaxNativeAdLoader? = null,
)
