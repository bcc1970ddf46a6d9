/*
 * Robolectric tests of the text screen opened with quote_text_id. The favorite button flips its
 * label at once and saves the state in the background. Copy puts the text on the clipboard, back
 * finishes, and the two ad slots follow the ad settings. open waits until the background read has
 * put the text on screen.
 */
package com.pelrilia.nwlkaf

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.pelrilia.nwlkaf.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextScreenTest {

    private fun open(id: Int): TextActivity {
        val intent = Intent(AppContext.instance(), TextActivity::class.java).putExtra("quote_text_id", id)
        val text = Robolectric.buildActivity(TextActivity::class.java, intent).setup().get()
        idleUntil { text.binding.itemText.text.isNotEmpty() }
        return text
    }

    @Test
    fun favoriteTogglesLabelAndStoredState() {
        val store = AppContext.instance().store
        val text = open(10)
        assertEquals("Good company makes the road short." to "Favorite", text.binding.itemText.text to text.binding.favoriteLabel.text)
        text.binding.favorite.performClick()
        assertEquals("Favorited", text.binding.favoriteLabel.text)
        // The label changes at the click, but the stored value follows from a background write, so
        // the store is polled.
        idleUntil { store.text(10).favorite == 1 }

        // Opened again, the screen reads the stored state.
        val again = open(10)
        assertEquals("Favorited", again.binding.favoriteLabel.text)
        again.binding.favorite.performClick()
        assertEquals("Favorite", again.binding.favoriteLabel.text)
        // The second click writes 0, the value for a text that is not favorited.
        idleUntil { store.text(10).favorite == 0 }
    }

    @Test
    fun copyPutsTheTextOnTheClipboardAndBackFinishes() {
        val text = open(17)
        text.binding.copyItem.performClick()
        val clipboard = text.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is the clipboard's first clip item, and a toast confirms the copy.
        assertEquals("Slow water still reaches the sea.", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        text.binding.actionBack.performClick()
        assertTrue(text.isFinishing)
    }

    @Test
    fun adSlotsFollowTheAdSettings() {
        val text = open(1)
        // The AppLovin view arrives as mxLayout's one child and the native ad as headline text,
        // each from its own load, so both are polled.
        idleUntil { text.binding.mxLayout.childCount == 1 && text.binding.nativeLayout.headline.text.isNotEmpty() }
        assertTrue(text.binding.nativeLayout.root.isShown && text.binding.mxLayout.isShown)

        // Setting nat_text_state to "0" hides mxLayout in a text screen opened after the change,
        // while the native layout still shows.
        app.ads.putPref("0", "nat_text_state")
        val noMax = open(2)
        assertTrue(noMax.binding.nativeLayout.root.isShown && !noMax.binding.mxLayout.isShown)
    }
}
