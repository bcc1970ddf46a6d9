// Stand-in, not the real thing: AppLovin MAX's native ads (no registry serves the SDK here). A load
// answers through standin.StandIn with a placeholder view.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import standin.StandIn

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {}

    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(private val adUnitId: String, private val context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    /**
     * No request goes out: StandIn picks the loaded or failed answer, whereas AppLovin's loader
     * fetches an ad.
     */
    fun loadAd() = StandIn.answer(
        { listener?.onNativeAdLoaded(MaxNativeAdView(context), MaxAd()) },
        { listener?.onNativeAdLoadFailed(adUnitId, MaxError("No fill")) })

    fun destroy() {
        listener = null
    }
}

/** The placeholder ad: icon, headline, body and call to action in one view. */
class MaxNativeAdView(context: Context) : TextView(context) {
    init {
        text = "${StandIn.HEADLINE}\n${StandIn.BODY}\n[${StandIn.CALL_TO_ACTION}]"
        setCompoundDrawables(StandIn.icon(), null, null, null)
        compoundDrawablePadding = 16
    }
}
