// Stand-in, not the real thing: the members of Google Mobile Ads that the app calls (no registry
// serves the SDK here). Loads answer through standin.StandIn.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import standin.StandIn

open class AdActivity : Activity()

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        val NO_FILL = LoadAdError(3, "No fill")
    }
}

abstract class AdLoadCallback<T> {
    abstract fun onAdLoaded(p0: T)

    abstract fun onAdFailedToLoad(p0: LoadAdError)
}

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}

    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(p0: AdError) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(startMuted: Boolean) = this

        fun build() = VideoOptions()
    }
}

class AdLoader private constructor(private val builder: Builder) {
    class Builder(val context: Context, adUnitId: String) {
        var onLoaded: (NativeAd) -> Unit = {}
        var listener: AdListener? = null

        fun forNativeAd(onLoaded: (NativeAd) -> Unit) = apply { this.onLoaded = onLoaded }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(this)
    }

    /**
     * Unlike the real SDK, nothing is fetched: ad unit, request and native ad options are ignored,
     * and the load gives a fixed placeholder ad, or no fill while StandIn.noFill is set.
     */
    fun loadAd(request: AdRequest) = StandIn.answer(
        { builder.onLoaded(NativeAd(StandIn.HEADLINE, StandIn.BODY, StandIn.CALL_TO_ACTION, NativeAd.Image(StandIn.icon()))) },
        { builder.listener?.onAdFailedToLoad(LoadAdError.NO_FILL) })
}
