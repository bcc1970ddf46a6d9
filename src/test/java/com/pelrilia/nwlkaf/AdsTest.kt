/*
 * Robolectric tests of the ad managers and of the ad settings in AdConfig. Each manager is a
 * shared singleton whose callback and isLoading fields the tests set and read back. Every callback
 * appends a label to calls, so one list check covers which callbacks ran and how often. idle()
 * runs the main looper so that answers posted to it arrive before the checks.
 */
package com.pelrilia.nwlkaf

import android.os.Looper
import app.ads.AdConfig
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.ads.NativeMxAdManager
import app.ads.putPref
import com.pelrilia.nwlkaf.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit creates a new instance for each test, so labels from one test never show up in another
     * test's list.
     */
    private val calls = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialClosesOnceWithAndWithoutAnAd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val interstitial = InterstitialAdManager.instance
        // The ad is loaded and the looper idled before showAd is called; without a loaded ad,
        // showAd calls the close callback at once, as the second half shows.
        interstitial.loadAd(activity)
        idle()
        interstitial.onAdClosed = { calls += "closed" }
        interstitial.showAd(activity)
        idle()
        assertEquals(listOf("closed"), calls)
        // Shown once: nothing is left to show, and the next close comes at once.
        interstitial.onAdClosed = { calls += "no ad" }
        interstitial.showAd(activity)
        assertEquals(listOf("closed", "no ad"), calls)
        // After it fires, onAdClosed is left null, so the callback runs once per show.
        assertNull(interstitial.onAdClosed)
    }

    @Test
    fun aLoadWhileOneRunsOnlySwapsTheCallback() {
        val loader = NativeAdLoader.instance
        loader.loadCallback = { calls += "first" }
        // Nothing is idled between the two loadAd calls, so the second call arrives while the
        // first load is still running; it starts no new load but takes the new callback, and
        // "first" is never called.
        loader.loadAd(AppContext.instance(), "unit")
        loader.loadCallback = { calls += "second" }
        loader.loadAd(AppContext.instance(), "unit")
        idle()
        assertEquals(listOf("second"), calls)
        // One load gives one ad: takeAd hands it over and clears it, so the second take gets null.
        assertNotNull(loader.takeAd())
        assertNull(loader.takeAd())
    }

    @Test
    fun noFillEndsTheLoadWithoutAnAd() {
        // With noFill set, StandIn's loads answer with a failure. The flag is reset before the
        // assertions because a failing assertion would skip the reset and leave later tests
        // without fill.
        StandIn.noFill = true
        val max = NativeMxAdManager.instance
        max.loadCallback = { calls += "failed" }
        max.loadAd(AppContext.instance())
        idle()
        StandIn.noFill = false
        assertEquals(listOf("failed"), calls)
        // A failed load still calls loadCallback, clears isLoading and leaves nothing for takeAd.
        assertFalse(max.isLoading)
        assertNull(max.takeAd())
    }

    @Test
    fun settingsHaveDefaultsAndASettingTurnedOffKeepsItsAdFromLoading() {
        // With nothing stored, each of the three settings reads "1".
        assertEquals(mapOf("full_set_state" to "1", "full_text_ahead" to "1", "nat_text_state" to "1"), AdConfig.instance.settings)
        // putPref takes the value first and the key second; this value is a string, while showAd,
        // appOpenMode and maxNativeEnabled are set with an Int.
        putPref("0", "full_text_ahead")
        assertEquals("0", AdConfig.instance.settings["full_text_ahead"])
        // showAd and appOpenMode are both 1 when nothing has set them.
        assertEquals(1 to 1, AppContext.instance().showAd to AppContext.instance().appOpenMode)

        putPref(0, "maxNativeEnabled")
        val max = NativeMxAdManager.instance
        max.loadCallback = { calls += "done" }
        // No idle() follows, so the callback runs inside loadAd itself: with maxNativeEnabled at 0
        // the load ends at once and isLoading is false right after.
        max.loadAd(AppContext.instance())
        assertEquals(listOf("done"), calls)
        assertFalse(max.isLoading)
    }
}
