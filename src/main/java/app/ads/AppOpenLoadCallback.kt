/*
 * Reports an app-open load result to the manager: on success it stores the ad, and in either case
 * it clears the loading flag, then fires and drops the one-shot load callback.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(private val owner: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        owner.isLoading = false
        owner.loadCallback?.invoke()
        owner.loadCallback = null
    }

    override fun onAdLoaded(p0: AppOpenAd) {
        owner.appOpenAd = p0
        owner.isLoading = false
        owner.loadCallback?.invoke()
        owner.loadCallback = null
    }
}
