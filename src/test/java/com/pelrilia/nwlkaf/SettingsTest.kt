/*
 * Tests of the settings screen and the favorites screen it opens. The AppLovin slot fills, about
 * shows the app name and version, and back finishes. The favorites list follows a favorite that is
 * turned off on the text screen. Store reads and ad loads answer later, so the tests poll with
 * idleUntil instead of idling once.
 */
package com.pelrilia.nwlkaf

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pelrilia.nwlkaf.base.AppContext
import com.swertf.wlkofe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun maxSlotFillsAboutShowsNameAndVersionAndBackFinishes() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The slot counts as filled once a MaxNativeAdView is the layout's first child.
        idleUntil { settings.binding.mxLayout.getChildAt(0) is MaxNativeAdView }
        settings.binding.about.performClick()
        val about = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(about.containsAll(listOf(settings.getString(R.string.app_name), "Version 1.0")))
        settings.binding.actionBack.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun favoritesListsTheFavoritedTextsAndFollowsAChange() {
        val store = AppContext.instance().store
        // Ids 2 and 20 are marked in the store before the screen is built, so its first read
        // already lists them, in id order.
        store.setFavorite(2, 1)
        store.setFavorite(20, 1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.favorites.performClick()
        val favoritesScreen = next(settings, FavoriteActivity::class.java)
        val favorites = favoritesScreen.get()
        idleUntil { favorites.items.isNotEmpty() }
        assertEquals(listOf(2, 20), favorites.items.map { it.id })

        // Row 1 is id 20; the text screen it opens turns that text's favorite off.
        favorites.binding.textList.getChildAt(1).performClick()
        next(favorites, TextActivity::class.java).get().binding.favorite.performClick()
        // The write happens off the main thread, so the test waits on the store rather than on the
        // screen.
        idleUntil { store.text(20).favorite == 0 }
        // Pausing and resuming makes the favorites screen read the store again, and the store now
        // has only id 2 marked.
        favoritesScreen.pause().resume()
        idleUntil { favorites.items.size == 1 }
        assertEquals(2, favorites.items.single().id)
    }
}
