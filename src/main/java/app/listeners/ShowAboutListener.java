/*
 * On click, reads the app's own versionName from the package manager and shows it in a dialog
 * titled with the app name.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelrilia.nwlkaf.SettingActivity;
import com.swertf.wlkofe.R;

/**
 * The settings screen's about button (action 3): a dialog with the app's name and version.
 */
public final class ShowAboutListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int action;

    public ShowAboutListener(SettingActivity settingActivity, int action) {
        this.activity = settingActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        String version;
        try {
            // Flags 0 asks for the basic package info, which is enough for versionName.
            version = settingActivity.getPackageManager().getPackageInfo(settingActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception becomes unchecked, so a failed lookup ends the click with a
            // crash instead of a dialog.
            throw new IllegalStateException(e);
        }
        // The OK button has no listener; pressing it just dismisses the dialog.
        new AlertDialog.Builder(settingActivity)
                .setTitle(R.string.app_name)
                .setMessage(settingActivity.getString(R.string.version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
