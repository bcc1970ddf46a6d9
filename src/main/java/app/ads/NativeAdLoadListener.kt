/*
 * Relays native ad events to the loader: a failed load clears its loading flag and fires its load
 * callback, and an open fires the open callback, each once.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdLoadListener(private val owner: NativeAdLoader) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.isLoading = false
        owner.loadCallback?.invoke()
        owner.loadCallback = null
    }

    override fun onAdOpened() {
        owner.openCallback?.invoke()
        owner.openCallback = null
    }
}
