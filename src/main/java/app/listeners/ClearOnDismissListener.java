/*
 * Clears MainActivity's dialog field when its dialog is dismissed, so the activity no longer holds
 * a reference to the closed dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pelrilia.nwlkaf.MainActivity;

public final class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ClearOnDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.dialog = null;
    }
}
