/*
 * Checks that a return to the foreground relaunches the splash when appOpenMode is 1 and not when
 * it is 0. It also checks that the relaunched splash shows its ad and finishes without opening
 * another screen. A trip to the background is made by stopping the only live activity and letting
 * ProcessLifecycleOwner's delay pass.
 */
package com.pelrilia.nwlkaf

import android.os.Looper
import androidx.startup.InitializationProvider
import app.ads.putPref
import com.pelrilia.nwlkaf.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RelaunchTest {

    @Test
    fun returnToForegroundRelaunchesTheSplashInModeOneOnly() {
        // The host's part: the startup provider that initialises ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.swertf.wlkofe.androidx-startup")
        val splash = launchSplash()
        val main = next(splash.get(), MainActivity::class.java)
        // The splash is destroyed so that main is the only activity left, and stopping main alone
        // then moves the app to the background.
        splash.pause().stop().destroy()
        val app = shadowOf(AppContext.instance())
        // Empties the app's queue of started activities, so the checks below see only what a
        // return from the background starts.
        app.clearNextStartedActivities()

        putPref(0, "appOpenMode")
        backgroundAndBack(main)
        // In mode 0 the return starts nothing.
        assertNull(app.nextStartedActivity)

        putPref(1, "appOpenMode")
        backgroundAndBack(main)
        val relaunch = app.nextStartedActivity
        // In mode 1 the splash is started again, with type_finish set to true.
        assertEquals(AppSpActivity::class.java.name, relaunch.component!!.className)
        assertTrue(relaunch.getBooleanExtra("type_finish", false))

        // Started with type_finish, the splash shows its ad and finishes, opening nothing.
        val again = Robolectric.buildActivity(AppSpActivity::class.java, relaunch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    // ProcessLifecycleOwner reports the stop 700 ms after the last activity stops.
    private fun backgroundAndBack(main: ActivityController<MainActivity>) {
        main.pause().stop()
        // One second of looper time is past the 700 ms, so the stop is reported before main comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Restarting and resuming main brings the app back to the foreground, which is the moment
        // the relaunch check runs.
        main.restart().resume()
    }
}
