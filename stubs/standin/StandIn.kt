// Stand-in, not the real thing: the common part of the ad SDK stand-ins in stubs/ (Google Mobile
// Ads and AppLovin MAX, which no registry serves here). No network: a load answers on the main
// looper with a plain placeholder ad, or with a failure while a test has asked for no fill.
package standin

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback

object StandIn {
    const val HEADLINE = "Placeholder ad"
    const val BODY = "Stand-in ad body"
    const val CALL_TO_ACTION = "Open"

    /** Only a test's own call sets it: every load from then on fails with no fill. */
    @JvmStatic
    var noFill = false

    private val main = Handler(Looper.getMainLooper())

    fun answer(filled: () -> Unit, failed: () -> Unit) {
        val fill = !noFill
        main.post { if (fill) filled() else failed() }
    }

    fun post(block: () -> Unit) = main.post(block)

    fun icon(): Drawable = ColorDrawable(Color.rgb(0xFF, 0xB3, 0x00)).apply { setBounds(0, 0, 48, 48) }
}

/** A loaded full-screen ad (app-open or interstitial): a show reports shown, then dismissed. */
open class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        // Unlike a real app-open or interstitial ad, nothing is displayed: both callbacks fire
        // back to back on the main looper.
        StandIn.post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }
}
