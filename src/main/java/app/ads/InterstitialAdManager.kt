/*
 * Loads one interstitial at a time and shows it once. loadAd stores the loaded ad, and showAd
 * takes it out before showing. Every end of a show, and the lack of an ad, goes through close,
 * which runs onAdClosed and clears it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Process-wide single instance holding at most one loaded interstitial.
 */
class InterstitialAdManager {

    companion object {
        val instance: InterstitialAdManager by lazy { InterstitialAdManager() }
    }

    var isLoading = false
    var interstitialAd: InterstitialAd? = null
    /**
     * Fires once when the shown ad closes or fails to show, or at once when no ad is ready, and is
     * then cleared.
     */
    @JvmField
    var onAdClosed: (() -> Unit)? = null

    // Loads only when no ad is held and no request is running.
    fun loadAd(context: Context) {
        if (isLoading || interstitialAd != null) return
        isLoading = true
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load leaves interstitialAd null, so the next loadAd call requests
                    // again.
                    isLoading = false
                }
            })
    }

    // The ad is shown once: it is dropped before showing.
    fun showAd(activity: Activity) {
        val ad = interstitialAd ?: return close()
        // No reload starts here; the caller calls loadAd again for the next ad.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = close()

            // A failed show still runs onAdClosed, so the caller's next step is not lost.
            override fun onAdFailedToShowFullScreenContent(error: AdError) = close()
        }
        ad.show(activity)
    }

    private fun close() {
        onAdClosed?.invoke()
        // Cleared after the run, so one set callback fires once.
        onAdClosed = null
    }
}
