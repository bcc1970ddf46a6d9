// Stand-in, not the real thing: Google Mobile Ads' interstitial (no registry serves the SDK here).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import standin.FullScreenAd
import standin.StandIn

class InterstitialAd private constructor() : FullScreenAd() {
    companion object {
        /**
         * Unlike the real SDK, nothing is fetched: unit and request are ignored.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            StandIn.answer({ callback.onAdLoaded(InterstitialAd()) }, { callback.onAdFailedToLoad(LoadAdError.NO_FILL) })
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
