/*
 * Clears the manager's cached app-open ad and fires its pending show callback once, whether the
 * full-screen ad was dismissed or failed to show.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(private val owner: AppOpenAdManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        owner.appOpenAd = null
        owner.showCallback?.invoke()
        owner.showCallback = null
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        owner.appOpenAd = null
        owner.showCallback?.invoke()
        owner.showCallback = null
    }
}
