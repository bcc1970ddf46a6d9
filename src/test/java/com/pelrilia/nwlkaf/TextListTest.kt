/*
 * Robolectric tests of the text list screen. The list mixes text rows with ad rows at positions 2
 * and 5, and each ad row shows the ad already taken from its loader. A category too short for an
 * ad row gets only the rows that fit, and the list waits up to five seconds for ad answers. With
 * ads off there are only text rows, and back shows the interstitial before finishing. open waits
 * for the background read to fill items, and layout() runs 100 ms of looper time so the
 * RecyclerView lays out its rows.
 */
package com.pelrilia.nwlkaf

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.ads.NativeMxAdManager
import app.ads.putPref
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pelrilia.nwlkaf.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TextListTest {

    private fun open(category: String): TextListActivity {
        val intent = Intent(AppContext.instance(), TextListActivity::class.java).putExtra("category_text", category)
        val list = Robolectric.buildActivity(TextListActivity::class.java, intent).setup().get()
        idleUntil { list.items.isNotEmpty() }
        return list
    }

    private fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun listHasAdRowsAtTwoAndFiveAndATapOpensThatText() {
        val list = open("Morning")
        layout()
        // Morning has eight texts, so the ad rows at 2 and 5 make ten rows; type 1 marks the ad
        // rows.
        assertEquals(listOf(0, 0, 1, 0, 0, 1, 0, 0, 0, 0), list.items.map { it.type })
        // With the ads loaded, the list has replaced the loading view.
        assertTrue(list.binding.textList.isShown && !list.binding.loadingLayout.isShown)
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, which is why
        // layout() is called above.
        val admob = list.binding.textList.findViewHolderForAdapterPosition(2)!!.itemView
        // StandIn.HEADLINE among the row's texts shows that the native ad was bound into the row.
        assertTrue(texts(admob).contains(StandIn.HEADLINE))
        val max = list.binding.textList.findViewHolderForAdapterPosition(5)!!.itemView as ViewGroup
        // At row 5, the AppLovin view is the row's first child.
        assertTrue(max.getChildAt(0) is MaxNativeAdView)

        // Row 3 is the third text (id 3): the ad row before it is counted in the position.
        list.binding.textList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val text = shadowOf(list).nextStartedActivity
        assertEquals(TextActivity::class.java.name, text.component!!.className)
        assertEquals(3, text.getIntExtra("quote_text_id", 0))
        // Row 3 holds a single TextView, and that view shows the text.
        assertEquals("Start small; the rest will follow.", texts(list.binding.textList.getChildAt(3)).single())
    }

    @Test
    fun aNewHolderAtAnAdRowShowsTheAdAlreadyTaken() {
        val list = open("Morning")
        layout()
        // takeAd hands out an ad only once, as AdsTest shows, so a second holder made for type 1
        // and bound at 2 can show the headline only if the adapter kept the ad it took.
        val admob = list.adapter.createViewHolder(list.binding.textList, 1)
        list.adapter.bindViewHolder(admob, 2)
        assertTrue(texts(admob.itemView).contains(StandIn.HEADLINE))
        val max = list.adapter.createViewHolder(list.binding.textList, 1)
        // The same holds for the AppLovin ad at row 5.
        list.adapter.bindViewHolder(max, 5)
        assertTrue((max.itemView as ViewGroup).getChildAt(0) is MaxNativeAdView)
    }

    @Test
    fun categoriesTooShortForAnAdRowOpenWithoutIt() {
        // The rows arrive from a background load, so a crash while adding them ends up here.
        val crashes = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val texts = AppContext.instance().store.writableDatabase
        // Id 1 becomes the only text in category One, so the list has one row and the ad row at 2
        // does not fit.
        texts.execSQL("UPDATE texts SET category = ? WHERE id = ?", arrayOf("One", 1))
        // Ids 2 to 4 make category Three: its three texts take rows 0, 1 and 3 around the ad row
        // at 2, and an ad row at 5 would lie past the end.
        texts.execSQL("UPDATE texts SET category = ? WHERE id IN (2, 3, 4)", arrayOf("Three"))
        for ((category, types) in listOf("One" to listOf(0), "Three" to listOf(0, 0, 1, 0))) {
            val list = open(category)
            // isShown waits for the list to replace the loading view; the sleep then gives a late
            // crash on the background thread time to be recorded.
            idleUntil { list.binding.textList.isShown }
            Thread.sleep(100)
            assertEquals(listOf<Throwable>(), crashes)
            assertEquals(types, list.items.map { it.type })
        }
    }

    @Test
    fun withNoAnswerFromTheAdsTheListShowsAfterFiveSeconds() {
        // Loads started elsewhere that have not answered: this screen only takes their callbacks.
        NativeAdLoader.instance.isLoading = true
        NativeMxAdManager.instance.isLoading = true
        val list = open("Patience")
        layout()
        assertTrue(list.binding.loadingLayout.isShown && !list.binding.textList.isShown)
        // Five seconds of looper time reach the screen's wait limit, so the list shows with no ad
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(list.binding.textList.isShown && !list.binding.loadingLayout.isShown)
        // The flags are cleared again because the loaders are shared, and a later test would
        // otherwise find them still loading.
        NativeAdLoader.instance.isLoading = false
        NativeMxAdManager.instance.isLoading = false
    }

    @Test
    fun withAdsOffTheListHasNoAdRows() {
        putPref(0, "showAd")
        val list = open("Patience")
        // Patience has eight texts, and with ads off all eight rows are texts.
        assertEquals(8, list.items.size)
        // The list shows as soon as the rows arrive, with no layout() call or ad wait before this
        // check.
        assertTrue(list.items.none { it.type == 1 } && list.binding.textList.isShown)
    }

    @Test
    fun backKeyShowsTheInterstitialAndFinishes() {
        val list = open("Morning")
        // open has left an interstitial loaded, so back has an ad to show.
        assertTrue(InterstitialAdManager.instance.interstitialAd != null)
        list.onKeyUp(KeyEvent.KEYCODE_BACK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
        // Showing the ad uses it up and clears the close callback.
        assertNull(InterstitialAdManager.instance.interstitialAd)
        assertNull(InterstitialAdManager.instance.onAdClosed)
    }
}
