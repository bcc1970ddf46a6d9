/*
 * Holds the process-wide instance set in onCreate, the text store, and the session counter that
 * AppOpenAdManager resets.
 */
package com.pelrilia.nwlkaf.base

import android.app.Application
import android.content.SharedPreferences
import app.ads.getPref

/**
 * The Application. The ad flags are read through getPref on each use (ads on by default), so a
 * putPref changes them.
 */
class AppContext : Application() {

    companion object {
        private lateinit var app: AppContext

        /**
         * Before onCreate has run, reading app throws UninitializedPropertyAccessException.
         */
        fun instance() = app
    }

    /**
     * The stored value must be an Int, or the cast throws ClassCastException.
     */
    val appOpenMode get() = getPref(1, "appOpenMode") as Int
    val showAd get() = getPref(1, "showAd") as Int
    val admobNativeEnabled get() = getPref(1, "admobNativeEnabled") == 1
    val maxNativeEnabled get() = getPref(1, "maxNativeEnabled") == 1
    var sessionCounter = 0
    var counter = 0
    lateinit var store: TextStore

    fun sharedPrefs(): SharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)

    override fun onCreate() {
        super.onCreate()
        app = this
        store = TextStore(this)
    }
}
