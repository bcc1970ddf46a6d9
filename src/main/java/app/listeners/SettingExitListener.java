package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.pelrilia.nwlkaf.ExitAction;
import com.pelrilia.nwlkaf.SettingActivity;

public final class SettingExitListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingExitListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The exit callback is stored before showAd() so it is in place for this ad. The settings screen
     * is finished as soon as showAd() returns.
     */
    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        InterstitialAdManager.Companion.getInstance().onAdClosed = ExitAction.INSTANCE;
        InterstitialAdManager.Companion.getInstance().showAd(settingActivity);
        settingActivity.finish();
    }
}
