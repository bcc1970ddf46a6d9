package com.pelrilia.nwlkaf

import app.ads.AppOpenAdManager

/**
 * As a Function0 it can be stored wherever a () -> Unit is expected. Invoking it releases the
 * app-open ad manager.
 */
object ExitAction : Function0<Unit> {
    override fun invoke() {
        AppOpenAdManager.instance.release()
    }
}
