/*
 * Tests of CodecHelper's byte escaping, one-based index fallback, primitive boxing, card padding
 * and flag reading, and of two StringUtils joins. Robolectric supplies the Android classes that
 * the CardView case needs. Each test compares against values worked out by hand from fixed inputs.
 */
package app.util

import android.graphics.Color
import androidx.cardview.widget.CardView
import androidx.cardview.widget.`CardView$a`
import card.RoundedBackground
import com.pelrilia.nwlkaf.base.AppContext
import data.ByteSequence
import data.FlagSource
import jvm.ClassHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecHelperTest {

    @Test
    fun escapeBytesGivesShortAndOctalEscapes() {
        // 200.toByte() is -56 as a signed byte, yet the expected text has \310, which is octal for
        // 200, so escapeBytes reads each byte unsigned; 127 gives \177 and 0 gives \000, always
        // with three octal digits.
        val bytes = byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\\'.code.toByte(), '\n'.code.toByte(), 7, 0, 200.toByte(), 127)
        // escapeBytes sees only size() and byteAt(), so this object over the array is all the
        // input it needs.
        val input = object : ByteSequence {
            override fun size() = bytes.size
            override fun byteAt(index: Int) = bytes[index]
        }
        // Unescaped, the expected text is a, then \" \\ \n for the quote, backslash and newline,
        // then \a for byte 7, then the three octal escapes.
        assertEquals("a\\\"\\\\\\n\\a\\000\\310\\177", CodecHelper.escapeBytes(input))
    }

    @Test
    fun findOneBasedIndexFallsBackToOne() {
        // 0, 1 and 2 come back one higher, as 1, 2 and 3, while 3 and -1 lie outside that range
        // and both give 1.
        assertEquals(listOf(1, 2, 3, 1, 1), listOf(0, 1, 2, 3, -1).map { CodecHelper.findOneBasedIndex(it) })
    }

    @Test
    fun primitiveToWrapperBoxesPrimitivesAndVoid() {
        // Two primitive classes, void's class and a reference type; the first three map to their
        // box classes, and String, already a reference type, comes back as itself.
        val types = listOf(Int::class.javaPrimitiveType, Void.TYPE, Boolean::class.javaPrimitiveType, String::class.java)
        // java.lang.Boolean is spelled out because Kotlin's Boolean::class.java is the primitive
        // boolean class.
        assertEquals(listOf(Integer::class.java, Void::class.java, java.lang.Boolean::class.java, String::class.java),
            types.map { CodecHelper.primitiveToWrapper(ClassHandle(it)) })
    }

    @Test
    fun updateCardRadiusPadsTheCardOnlyWithCompatPadding() {
        val card = CardView(AppContext.instance())
        val background = RoundedBackground(Color.WHITE, 10f)
        val delegate = `CardView$a`(card, background)
        // The card starts without compat padding, so its own padding stays at zero and the 4 shows
        // up only in the background's padding.
        CodecHelper.INSTANCE.updateCardRadius(delegate, 4f)
        assertEquals(listOf(0, 0, 0, 0), listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom))
        assertEquals(4f, background.padding)

        // Compat padding makes the card pad itself from the 4 and the background's 10.
        card.useCompatPadding = true
        CodecHelper.INSTANCE.updateCardRadius(delegate, 4f)
        // ceil(4 + 0.29 * 10) across, ceil(4 * 1.5 + 0.29 * 10) down.
        assertEquals(listOf(7, 9, 7, 9), listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom))
        card.preventCornerOverlap = false
        CodecHelper.INSTANCE.updateCardRadius(delegate, 4f)
        // With corner overlap allowed, the term with the 10 drops out: the padding is 4 across and
        // 4 * 1.5 = 6 down.
        assertEquals(listOf(4, 6, 4, 6), listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom))
    }

    @Test
    fun getReadsTheCurrentFlagAndStringUtilsConcatenate() {
        // get() returns the value of whichever flag FlagSource holds at the call, so each set()
        // changes the next result; true and "on" both pass through unchanged.
        FlagSource.instance.set(FlagSource.Flag(true))
        assertEquals(true, CodecHelper.INSTANCE.get())
        FlagSource.instance.set(FlagSource.Flag("on"))
        assertEquals("on", CodecHelper.INSTANCE.get())
        // concatWithInt writes a null string as "null" before the number, giving "null5", and
        // concatThree joins the three strings with no separator.
        assertEquals("null5" to "abc", StringUtils.concatWithInt(null, 5) to StringUtils.concatThree("a", "b", "c"))
    }
}
