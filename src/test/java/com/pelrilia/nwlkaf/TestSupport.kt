/*
 * Helpers that the screen tests share. They poll the main looper until background work shows and
 * collect the texts under a view. They also launch the splash from the launcher intent and build
 * the next activity from the intent the previous one started.
 */
package com.pelrilia.nwlkaf

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.nwlkaf.base.AppContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until the condition holds; the store is read on a background thread. */
fun idleUntil(condition: () -> Boolean) {
    // The limit is ten seconds of wall-clock time; after that, check throws IllegalStateException,
    // failing the test instead of letting it hang.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // The sleep gives the background thread time to post its result before the looper runs
        // again.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts shown under view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The splash from the manifest's launcher intent, let run; returns its controller. */
fun launchSplash(): ActivityController<Activity> {
    val app = AppContext.instance()
    // The manifest decides which activity launches; the !! fails the test if the package has none.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
    // Runs what the splash posted on start, such as starting the next screen.
    shadowOf(Looper.getMainLooper()).idle()
    return splash
}

/** Builds the activity that the given one started last. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    val intent = shadowOf(from).nextStartedActivity
    // nextStartedActivity also takes the intent off the queue; a wrong screen fails the check with
    // the component that was started.
    check(intent.component!!.className == type.name) { "started " + intent.component }
    // setup() takes the new activity through create, start and resume before it is returned.
    return Robolectric.buildActivity(type, intent).setup()
}
