/*
 * Keeps one shared queue of loaded native ads, adding one ad per request and handing ads out
 * oldest first through takeAd. Callers set loadCallback before calling loadAd. It fires once when
 * an ad arrives, when a load fails through NativeAdLoadListener, or at once when loading is
 * disabled or an ad is already queued. isLoading blocks a second request while one is in flight.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.pelrilia.nwlkaf.base.AppContext

class NativeAdLoader {

    companion object {
        /**
         * Created on first access, and the same instance is then shared.
         */
        val instance: NativeAdLoader by lazy { NativeAdLoader() }
    }

    private val adList = ArrayList<NativeAd>()
    var isLoading = false
    var loadCallback: (() -> Unit)? = null
    var openCallback: (() -> Unit)? = null

    fun takeAd(): NativeAd? {
        // An empty queue yields null instead of letting removeFirst throw.
        return if (adList.isEmpty()) null else adList.removeFirst()
    }

    // Loads a new ad only when enabled and nothing is cached; otherwise reports completion at once.
    fun loadAd(context: Context, id: String) {
        if (!AppContext.instance().admobNativeEnabled || adList.isNotEmpty()) {
            loadCallback?.invoke()
            loadCallback = null
            return
        }
        // A call made during a pending load returns without firing anything; the in-flight load
        // later fires whatever loadCallback is set by then.
        if (isLoading) return
        isLoading = true
        AdLoader.Builder(context, id).apply {
            forNativeAd {
                adList.add(it)
                isLoading = false
                loadCallback?.invoke()
                loadCallback = null
            }
            // Video creatives start muted.
            withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build(),
                    )
                    .build(),
            )
            withAdListener(NativeAdLoadListener(this@NativeAdLoader))
        }.build().loadAd(AdRequest.Builder().build())
    }
}
