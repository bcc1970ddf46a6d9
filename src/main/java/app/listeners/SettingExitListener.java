package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.pelrilia.nwlkaf.SettingActivity;

public final class SettingExitListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingExitListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The exit callback is stored before show() so it is in place for this ad. The settings screen
     * is finished as soon as show() returns.
     */
    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        InterstitialAdManager instance = InterstitialAdManager.Companion.getInstance();
        SettingActivity.ExitCallback exitCallback = SettingActivity.ExitCallback.INSTANCE;
        instance.callback = exitCallback;
        InterstitialAdManager.Companion.getInstance().show(settingActivity);
        settingActivity.finish();
    }
}
