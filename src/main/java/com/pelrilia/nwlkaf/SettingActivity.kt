/*
 * Builds a settings screen with back, about and favorites actions and, when AppContext's showAd
 * flag is 1, wires it to shared ad managers. A full_set_state of 1 starts an interstitial load and
 * shows the app-open ad on entry. The native slot is fed by NativeMxAdManager, either by hooking
 * onto a load already running or by starting one. Load listeners hand back to showMaxAd, which
 * keeps the taken ad in maxAdHolder so onDestroy can destroy its loader.
 */
package com.pelrilia.nwlkaf

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ShowAboutListener
import com.pelrilia.nwlkaf.base.AppContext
import app.listeners.OpenFavoritesListener
import app.listeners.SettingExitListener
import app.listeners.SettingMxClickCallback
import app.listeners.SettingMxLoadListener
import app.listeners.SettingMxShowListener
import app.ads.AdConfig
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.NativeMxAdManager
import app.ads.NativeMxData
import app.databinding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingBinding
    var maxAdHolder: NativeMxData? = null

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Takes at most one ad. A null result leaves maxAdHolder and the layout untouched. An ad
         * with no nativeView is still held, so its loader is destroyed later, but the slot keeps
         * the views it already had.
         */
        fun showMaxAd(activity: SettingActivity) {
            val ad = NativeMxAdManager.instance.takeAd()
            if (ad != null) activity.maxAdHolder = ad
            if (ad?.nativeView != null) {
                activity.binding.mxLayout.removeAllViews()
                activity.binding.mxLayout.addView(ad.nativeView)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppContext.instance().showAd == 1){
            val fullSetState = AdConfig.instance.settings.getValue("full_set_state").toInt()
            if(fullSetState == 1){
                InterstitialAdManager.instance.loadAd(baseContext)
                AppOpenAdManager.instance.show(this)
            }
        }


        // Binding is assigned before any load callback is registered below, since showMaxAd reads
        // binding.mxLayout.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBack.setOnClickListener(SettingExitListener(this))

        binding.about.setOnClickListener(ShowAboutListener(this, 3))
        binding.favorites.setOnClickListener(OpenFavoritesListener(this))


        //adsShow
        if(AppContext.instance().showAd == 1){
            binding.mxLayout.visibility = View.VISIBLE
            NativeMxAdManager.instance.clickCallback = SettingMxClickCallback
            // If a load is already running, only the callback is replaced and no second load
            // starts; the return skips nothing else because the ad block is last.
            if(NativeMxAdManager.instance.isLoading){
                NativeMxAdManager.instance.loadCallback = SettingMxShowListener(this)
                return
            }
            NativeMxAdManager.instance.loadCallback = SettingMxLoadListener(this)
            NativeMxAdManager.instance.loadAd(baseContext)
        }
    }
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // This overwrites any earlier handler on the shared interstitial manager, so
                // closing this ad only releases the app-open manager.
                InterstitialAdManager.instance.onAdClosed = { AppOpenAdManager.instance.release() }
                InterstitialAdManager.instance.showAd(this)
                finish()
                return true
            }
            else -> return super.onKeyUp(keyCode, event)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        maxAdHolder?.nativeLoader?.destroy()
        AppContext.instance().counter++
    }
    override fun onResume() {
        super.onResume()
    }

}
