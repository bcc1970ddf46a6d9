/*
 * Wraps each ad slot's show step as a no-argument function object that the ad managers can hold
 * and run. The click and open callbacks share one no-op.
 */
package app.listeners

import com.pelrilia.nwlkaf.SettingActivity
import com.pelrilia.nwlkaf.TextActivity

/** The ad managers' loadCallback on the settings screen: shows the MAX ad that the load gave. */
class SettingMxLoadListener(private val activity: SettingActivity) : () -> Unit {
    /**
     * Keeps the activity, so it stays reachable as long as a manager holds this callback.
     */
    override fun invoke() = SettingActivity.showMaxAd(activity)
}

/** Set when a load is already running; it shows that load's ad the same way. */
typealias SettingMxShowListener = SettingMxLoadListener

class TextMxLoadListener(private val activity: TextActivity) : () -> Unit {
    override fun invoke() = TextActivity.showMaxAd(activity)
}

typealias TextMxShowListener = TextMxLoadListener

class TextNativeLoadListener(private val activity: TextActivity) : () -> Unit {
    override fun invoke() = TextActivity.showNativeAd(activity)
}

typealias TextNativeShowListener = TextNativeLoadListener

/** Click and open callbacks of the ad slots: nothing to do, as TextListActivity's {}. */
object SettingMxClickCallback : () -> Unit {
    /**
     * One object serves all three aliases, so they are the same instance.
     */
    override fun invoke() {}
}

typealias TextMxClickCallback = SettingMxClickCallback
typealias TextNativeOpenCallback = SettingMxClickCallback
