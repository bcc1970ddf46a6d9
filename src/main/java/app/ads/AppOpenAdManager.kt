/*
 * Holds one app-open ad for the process and drives the splash's ad flow. The splash sets
 * loadCallback and showCallback and calls loadAd, and its loadCallback then calls show. show
 * either runs showCallback at once or hands the ad a full-screen callback, and each callback is
 * cleared once it has run. Process ON_START relaunches the splash in mode 1 while MainActivity
 * exists. The activity callbacks track MainActivity's life, the splash's end and the current
 * activity.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelrilia.nwlkaf.AppSpActivity
import com.pelrilia.nwlkaf.MainActivity
import com.pelrilia.nwlkaf.base.AppContext

class AppOpenAdManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * The first access runs init, so the observers are added once per process.
         * AppContext.instance() must already be set by AppContext.onCreate, or its lateinit read
         * throws.
         */
        val instance: AppOpenAdManager by lazy { AppOpenAdManager() }
    }

    var isLoading = false
    var appOpenAd: AppOpenAd? = null
    var loadCallback: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null

    private var mainActivityCreated = false
    private var currentActivity: Activity? = null
    
    /**
     * Observers are registered only when instance is first accessed.
     */
    init {
        // ProcessLifecycleOwner's registry takes observers only on the main thread, so instance is
        // first touched there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppContext.instance().registerActivityLifecycleCallbacks(this)
    }

    // Loads one ad at a time; with an ad already held, loadCallback fires at once.
    fun loadAd(context: Context) {
        if (appOpenAd != null) {
            loadCallback?.invoke()
            // Cleared after running, so a held ad fires each set loadCallback only once.
            loadCallback = null
            return
        }
        // With a request in flight nothing runs here; loadCallback stays set.
        if (isLoading) return
        isLoading = true
        AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), AppOpenLoadCallback(this))
    }

    // Shows the held ad; showCallback fires when it closes, or at once when there is none.
    fun show(activity: Activity) {
        val ad = appOpenAd
        if (ad == null) {
            showCallback?.invoke()
            showCallback = null
            return
        }
        // Set before show, so the ad's full-screen events go to a callback built with this
        // manager.
        ad.fullScreenContentCallback = AppOpenFullScreenCallback(this)
        ad.show(activity)
    }

    fun release() {
        appOpenAd = null
        loadCallback = null
        showCallback = null
    }

    // Shows the splash screen again when the app comes back to the foreground.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Only mode 1 relaunches the splash. Process ON_START also fires on first launch, so
        // nothing happens until MainActivity exists.
        if (AppContext.instance().appOpenMode != 1) return
        if (!mainActivityCreated) return
        val intent: Intent = Intent(AppContext.instance(), AppSpActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from the application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // AppSpActivity reads type_finish to finish after the ad instead of opening
            // MainActivity.
            putExtra("type_finish", true)
        }
        AppContext.instance().startActivity(intent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Any activity started after the return becomes current again, since the splash check in
        // onActivityStarted then sees null.
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            mainActivityCreated = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is AppSpActivity) {
            // Pending callbacks are dropped when the splash goes away, so they cannot run after
            // it.
            loadCallback = null
            showCallback = null
        }
        if (activity is MainActivity) {
            // With this false, onStart no longer relaunches the splash.
            mainActivityCreated = false
            // The session count restarts when MainActivity is destroyed.
            AppContext.instance().sessionCounter = 0
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Once the splash is current it stays current, and ad activities never replace it.
        if (!(currentActivity is AppSpActivity) && activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}
}
