/*
 * Opens the favorites screen. Each click starts FavoriteActivity from the captured
 * SettingActivity, which is not finished and stays underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.pelrilia.nwlkaf.FavoriteActivity;
import com.pelrilia.nwlkaf.SettingActivity;

public final class OpenFavoritesListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenFavoritesListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        settingActivity.startActivity(new Intent(settingActivity, FavoriteActivity.class));
    }
}
