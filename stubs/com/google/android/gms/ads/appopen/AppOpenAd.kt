// Stand-in, not the real thing: Google Mobile Ads' app-open ad (no registry serves the SDK here).
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import standin.FullScreenAd
import standin.StandIn

class AppOpenAd private constructor() : FullScreenAd() {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        /**
         * Unlike the real SDK, nothing is fetched: unit and request are ignored.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            StandIn.answer({ callback.onAdLoaded(AppOpenAd()) }, { callback.onAdFailedToLoad(LoadAdError.NO_FILL) })
    }
}
