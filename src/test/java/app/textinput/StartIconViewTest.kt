/*
 * Robolectric tests of StartIconView, built from a TextInputLayout and a TintTypedArray. The
 * helper fills that array from a hand-made attribute set, so each test chooses which attributes
 * are present. The tests check how the row, its icon and its prefix text show and hide together,
 * and that a negative minimum icon size makes the constructor throw.
 */
package app.textinput

import android.view.View
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.TintTypedArray
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelrilia.nwlkaf.base.AppContext
import com.swertf.wlkofe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartIconViewTest {
    /**
     * The Material Components theme is needed because TextInputLayout throws when it is created
     * under a theme that does not derive from it.
     */
    private val context = ContextThemeWrapper(AppContext.instance(), R.style.Theme_MaterialComponents_Light_NoActionBar)

    // StartIconView reads its attributes at 59 to 70.
    private fun startIconView(vararg values: Pair<Int, String>): StartIconView {
        // The twelve ids go in from index 59, so positions[59 + i] puts prefixText at 59 and
        // startIconTintMode at 70; IntArray(71) is the smallest size that holds index 70, and the
        // two zeros land at 63 and 64.
        val positions = IntArray(71)
        listOf(R.attr.prefixText, R.attr.prefixTextAppearance, R.attr.prefixTextColor, 0, 0, R.attr.startIconCheckable,
            R.attr.startIconContentDescription, R.attr.startIconDrawable, R.attr.startIconMinSize,
            R.attr.startIconScaleType, R.attr.startIconTint, R.attr.startIconTintMode).forEachIndexed { i, attr -> positions[59 + i] = attr }
        // Each pair becomes one raw attribute value, such as "+1", "@mipmap/ic_favorite" or
        // "-2px", which is resolved when the typed array is obtained below.
        val attrs = Robolectric.buildAttributeSet().apply { values.forEach { (attr, value) -> addAttribute(attr, value) } }.build()
        val layout = TextInputLayout(context)
        layout.addView(TextInputEditText(context))
        return StartIconView(layout, TintTypedArray.obtainStyledAttributes(context, attrs, positions))
    }

    /**
     * Gives the visibility of the row, the icon and the prefix, in that order, so one list
     * equality checks all three.
     */
    private fun visibility(view: StartIconView) = listOf(view.visibility, view.startIcon.visibility, view.prefixTextView.visibility)

    @Test
    fun theRowShowsWhileTheIconOrThePrefixShows() {
        val both = startIconView(R.attr.prefixText to "+1", R.attr.startIconDrawable to "@mipmap/ic_favorite")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), visibility(both))
        both.setStartIconDrawable(null)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), visibility(both))
        // The test sets hidden and then calls updateVisibility to apply it; hidden wins over a
        // prefix that is still set, so all three views go.
        both.hidden = true
        both.updateVisibility()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), visibility(both))

        val iconOnly = startIconView(R.attr.startIconDrawable to "@mipmap/ic_favorite")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), visibility(iconOnly))
        // With neither the prefix nor the drawable given, nothing in the row shows from the start.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), visibility(startIconView()))
    }

    @Test
    fun aNegativeMinSizeIsRejected() {
        // "-2px" resolves to a negative pixel size, which StartIconView rejects while it is being
        // built, so the helper call itself throws.
        val error = assertThrows(IllegalArgumentException::class.java) { startIconView(R.attr.startIconMinSize to "-2px") }
        assertEquals("startIconSize cannot be less than 0", error.message)
    }
}
