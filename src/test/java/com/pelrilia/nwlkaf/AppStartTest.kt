/*
 * Robolectric tests of the app's start. The launcher splash hands over to MainActivity and skips
 * its ad when ads are off. The main screen starts the category and settings screens and asks
 * before closing on back. Each next screen is built from the intent the previous one started,
 * through the TestSupport helpers.
 */
package com.pelrilia.nwlkaf

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.LinearLayout
import app.ads.AppOpenAdManager
import app.ads.putPref
import com.swertf.wlkofe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // Also the README's start command: prints the screen that comes up after the splash.
    @Test
    fun launcherShowsTheMainScreenAfterTheSplash() {
        // launchSplash has already idled the looper, so by now the splash has started the main
        // screen and is finishing.
        val splash = launchSplash().get()
        assertTrue(splash.isFinishing)
        // next fails unless MainActivity is the last activity the splash started.
        val main = next(splash, MainActivity::class.java).get()
        println("Screen: " + main.javaClass.simpleName)
        texts(main.window.decorView).forEach { println("  $it") }
        // Settings comes first in view order, then the three category entries in the order of
        // their views under categories.
        assertEquals(listOf("Settings", "Morning", "Friendship", "Patience"), texts(main.window.decorView))
    }

    @Test
    fun withAdsOffTheSplashGoesStraightOn() {
        putPref(0, "showAd")
        // A load that never answers would hold the splash if it asked for an ad.
        AppOpenAdManager.instance.isLoading = true
        val splash = launchSplash().get()
        // next fails unless the splash has already started MainActivity; with the load held open,
        // that happens only if the splash never waited for an ad.
        next(splash, MainActivity::class.java)
    }

    @Test
    fun mainScreenOpensCategoriesAndSettingsAndAsksBeforeLeaving() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val categories = main.findViewById<LinearLayout>(R.id.categories)!!
        // Child 1 is the second category, Friendship, and clicking it passes that name in the
        // category_text extra.
        categories.getChildAt(1).performClick()
        assertEquals("Friendship", shadowOf(main).nextStartedActivity.getStringExtra("category_text"))
        main.findViewById<Button>(R.id.settings)!!.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The event is null, so the screen's back handling can go only by the key code.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null)
        assertTrue(!main.isFinishing && main.dialog!!.isShowing)
        main.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's action runs on the looper; once it has run, the activity is
        // finishing and has cleared its dialog field.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
        assertNull(main.dialog)
    }
}
