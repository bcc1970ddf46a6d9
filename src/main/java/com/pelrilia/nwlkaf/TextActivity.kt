/*
 * Shows a single quote, chosen by the id that start puts in the intent, with copy and
 * favorite-toggle actions. When AppContext's showAd flag is 1, it also drives several ad formats
 * from shared managers. An interstitial is shown on entry if full_text_ahead is 1; its close
 * handler releases the app-open manager, loads the next interstitial and shows the app-open ad.
 * The native slot loads through NativeAdLoader, while the MX slot loads only when nat_text_state
 * is 1. Listeners call back into showNativeAd and showMaxAd, and onDestroy destroys the ads those
 * hold.
 */
package com.pelrilia.nwlkaf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.listeners.TextActionListener
import app.listeners.CopyTextListener
import com.swertf.wlkofe.R
import com.pelrilia.nwlkaf.base.AppContext
import app.listeners.FavoriteToggleListener
import app.listeners.TextMxClickCallback
import app.listeners.TextMxLoadListener
import app.listeners.TextMxShowListener
import app.listeners.TextNativeLoadListener
import app.listeners.TextNativeShowListener
import app.listeners.TextNativeOpenCallback
import app.ads.AdConfig
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.NativeAdBinder
import app.ads.NativeAdLoader
import app.ads.NativeMxAdManager
import app.ads.NativeMxData
import app.databinding.ActivityTextBinding
import model.TextListItem
import model.TextBean
import viewmodel.TextViewModel

class TextActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * The extra key must match the one read in onCreate. Only the item's id is passed, and the
         * quote is then loaded through the view model.
         */
        fun start(activity: Activity, item: TextListItem) {
            activity.startActivity(Intent(activity, TextActivity::class.java).putExtra("quote_text_id", item.id))
        }

        /**
         * Unlike the settings screen, a null take changes nothing, and the layout is only swapped
         * when the ad has a view.
         */
        fun showMaxAd(activity: TextActivity) {
            val ad = NativeMxAdManager.instance.takeAd()
            if (ad != null) {
                activity.maxAdHolder = ad
                if (ad.nativeView != null) {
                    activity.binding.mxLayout.removeAllViews()
                    activity.binding.mxLayout.addView(ad.nativeView)
                }
            }
        }

        /**
         * Each taken ad gets a fresh NativeAdBinder that binds it into the included native layout;
         * onDestroy destroys the nativeAd of whichever binder is held last.
         */
        fun showNativeAd(activity: TextActivity) {
            val ad = NativeAdLoader.instance.takeAd()
            if (ad != null) {
                activity.nativeAdHolder = NativeAdBinder()
                activity.nativeAdHolder?.bind(ad, activity.binding.nativeLayout)
            }
        }
    }
    val viewModel: TextViewModel by viewModels()
    lateinit var binding: ActivityTextBinding
    var maxAdHolder: NativeMxData? = null
    var nativeAdHolder: NativeAdBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // show full ad after enter
        if (AppContext.instance().showAd == 1){
            val fullTextAhead = AdConfig.instance.settings.getValue("full_text_ahead").toInt()
            if(fullTextAhead == 1){
                // The handler is stored before showAd so it is in place when the ad closes. It
                // stays on the shared manager until replaced, as onKeyUp does.
                InterstitialAdManager.instance.onAdClosed = {
                    AppOpenAdManager.instance.release()

                    InterstitialAdManager.instance.loadAd(baseContext)

                    AppOpenAdManager.instance.show(this)
                }
                InterstitialAdManager.instance.showAd(this)
            }
        }

        binding = ActivityTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBack.setOnClickListener(TextActionListener(this, 1))

        //init item view
        val quoteID = intent.getIntExtra("quote_text_id", 1)
        // This runs on every emission, so the favorite label, icon and both click listeners are
        // rebound each time, and FavoriteToggleListener always gets the latest quote and its
        // favorite.
        viewModel.loadQuote(quoteID).observe(this) { quote: TextBean ->
            binding.itemText.text = quote.text
            // Only a favorite value of 1 counts as favorited; any other value shows the plain
            // label and icon.
            if(quote.favorite == 1){
                binding.favoriteLabel.text = getString(R.string.favorited)
                binding.favoriteIcon.setImageResource(R.mipmap.ic_favorited)
            }else{
                binding.favoriteLabel.text = getString(R.string.favorite)
                binding.favoriteIcon.setImageResource(R.mipmap.ic_favorite)
            }

            binding.copyItem.setOnClickListener(CopyTextListener(this, 2))
            binding.favorite.setOnClickListener(FavoriteToggleListener(this, quote))
        }

        //adsShow
        if(AppContext.instance().showAd == 1){
            binding.nativeLayout.root.visibility = View.VISIBLE
            NativeAdLoader.instance.openCallback = TextNativeOpenCallback
            // Both branches fall through, so the MX block below runs either way, unlike the early
            // return in the settings screen.
            if(NativeAdLoader.instance.isLoading){
                NativeAdLoader.instance.loadCallback = TextNativeShowListener(this)
            }else{
                NativeAdLoader.instance.loadCallback = TextNativeLoadListener(this)
                NativeAdLoader.instance.loadAd(baseContext, "ca-app-pub-0000000000000000/0000000000")
            }

            // The MX slot depends on its own flag; with nat_text_state 0 only the native slot
            // above is shown.
            val natText = AdConfig.instance.settings.getValue("nat_text_state").toInt()
            if(natText == 1){
                binding.mxLayout.visibility = View.VISIBLE
                NativeMxAdManager.instance.clickCallback = TextMxClickCallback
                if(NativeMxAdManager.instance.isLoading){
                    NativeMxAdManager.instance.loadCallback = TextMxShowListener(this)
                }else{
                    NativeMxAdManager.instance.loadCallback = TextMxLoadListener(this)
                    NativeMxAdManager.instance.loadAd(baseContext)
                }
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // This overwrites the reload-and-show handler set in onCreate, so closing the exit
                // ad only releases the app-open manager.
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
        nativeAdHolder?.nativeAd?.destroy()
        maxAdHolder?.nativeLoader?.destroy()

        AppContext.instance().counter++
    }
}
