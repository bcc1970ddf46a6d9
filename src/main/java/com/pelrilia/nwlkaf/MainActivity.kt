/*
 * Builds one button per category at creation, each opening that category through
 * CategoryClickListener. The buttons follow the order TextStore.categories gives, by each
 * category's first id. Back asks before leaving.
 */
package com.pelrilia.nwlkaf

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.CategoryClickListener
import app.listeners.ClearOnDismissListener
import app.listeners.OpenSettingsListener
import com.pelrilia.nwlkaf.base.AppContext
import com.swertf.wlkofe.R

/**
 * The categories of the texts, each opening its list, and the settings button.
 */
class MainActivity : AppCompatActivity() {

    // The open leave dialog, cleared by ClearOnDismissListener.
    @JvmField
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.settings).setOnClickListener(OpenSettingsListener(this))
        val categories = findViewById<LinearLayout>(R.id.categories)
        // The category list is read once here, so categories added later appear only when the
        // activity is created again.
        for (category in AppContext.instance().store.categories()) {
            val button = Button(this)
            button.text = category
            button.setOnClickListener(CategoryClickListener(this, category))
            categories.addView(button)
        }
    }

    /**
     * Back is handled on key up and consumed, so it does not reach the default handling that would
     * finish the activity.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The dialog stays in the field until ClearOnDismissListener clears it; only OK
                // finishes the activity.
                dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.exit_confirm)
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(ClearOnDismissListener(this))
                    .show()
                true
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }
}
