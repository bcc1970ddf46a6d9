/*
 * One listener class serves the text screen's buttons, with its behaviour fixed at construction by
 * the action number. It reaches the screen through the activity's public binding and key handler.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.pelrilia.nwlkaf.TextActivity;
import com.swertf.wlkofe.R;

/**
 * The text screen's buttons, the int picking the action: 2 copies the text to the clipboard and
 * says so; any other (1, the back button) does what the back key does.
 */
public class TextActionListener implements View.OnClickListener {
    public final TextActivity activity;
    public final int action;

    public TextActionListener(TextActivity textActivity, int action) {
        this.activity = textActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        TextActivity textActivity = this.activity;
        if (action == 2) {
            ClipboardManager clipboard = (ClipboardManager) textActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is read at click time, and the clip gets no label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, textActivity.binding.itemText.getText()));
            Toast.makeText(textActivity, R.string.copied, Toast.LENGTH_SHORT).show();
        } else {
            // The event passed is null, so TextActivity's onKeyUp must decide from the key code
            // alone.
            textActivity.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        }
    }
}
