/*
 * Acts as a short bridge. With ads off it moves on at once; otherwise it hands the ad manager
 * callbacks that chain load to show to next. next either opens MainActivity or just finishes.
 */
package com.pelrilia.nwlkaf

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AppOpenAdManager
import com.pelrilia.nwlkaf.base.AppContext
import com.swertf.wlkofe.R

/**
 * The launcher splash: loads and shows the app-open ad when showAd is 1, then opens MainActivity.
 * Started with type_finish (the return to the foreground) it finishes after the ad instead.
 */
class AppSpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (AppContext.instance().showAd != 1) return next()
        AppOpenAdManager.instance.showCallback = { next() }
        // Both callbacks are set before loadAd, which may run loadCallback at once when an ad is
        // already held.
        AppOpenAdManager.instance.loadCallback = { AppOpenAdManager.instance.show(this) }
        AppOpenAdManager.instance.loadAd(this)
    }

    private fun next() {
        if (!intent.getBooleanExtra("type_finish", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
