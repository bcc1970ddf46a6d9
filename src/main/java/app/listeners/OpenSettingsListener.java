/*
 * Opens the settings screen. Each click starts SettingActivity from the captured MainActivity
 * without finishing it, so going back returns to the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.pelrilia.nwlkaf.MainActivity;
import com.pelrilia.nwlkaf.SettingActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
    }
}
