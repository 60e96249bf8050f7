/*
 * Start-up runs as a chain of callbacks. initView either goes straight to loadConfigAndUser or
 * waits for the privacy dialog. loadConfigAndUser chains the server requests, and every completion
 * path ends in next. next opens the main screen only when this activity is the task root. On first
 * consent, the SDKs start before any request is sent.
 */
package net.common.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.dialog.ConfirmDialog;
import com.wl.quitphone.dialog.PrivacyDialog;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.network.AppApi;
import com.wl.quitphone.viewmodel.LoginViewModel;
import com.wl.quitphone.viewmodel.UserInfoViewModel;

import app.device.AppPrefs;
import app.ui.binding.ActivitySplashBinding;

/**
 * The start screen. Asks for privacy consent once (declining closes the app), then loads the config
 * and the user from the server so that the VIP state and the gates read real values, then opens
 * MainActivity. When BaseApp brings it back over a task that still runs, it only closes itself.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected ActivitySplashBinding createBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        if (AppPrefs.isPrivacyAgreed()) {
            loadConfigAndUser();
            return;
        }
        new PrivacyDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Consent is stored before initSdks and the requests, so the next launch takes the
                // short path in initView.
                AppPrefs.setPrivacyAgreed();
                BaseApp.initSdks();
                loadConfigAndUser();
            }

            @Override
            public void onCancel() {
                // Declining only finishes this activity; nothing is stored, so the dialog asks
                // again on the next launch.
                finish();
            }
        }).show();
    }

    /**
     * The config first; then, with a stored token, the token login (user, then config again),
     * else the user by device.
     */
    private void loadConfigAndUser() {
        AppApi.fetchConfig(new AppApi.Callback() {
            @Override
            public void onComplete() {
                // The token is read when the config request completes, not when it starts.
                if (!TextUtils.isEmpty(SettingStore.getToken().getAccessToken())) {
                    LoginViewModel login = new ViewModelProvider(SplashActivity.this).get(LoginViewModel.class);
                    // Success and error both lead to next, so a failed login still opens the app.
                    // next may run twice; after the first call's finish, isFinishing stops the
                    // second.
                    login.getLoginSuccess().observe(SplashActivity.this, success -> next());
                    login.getErrorMessage().observe(SplashActivity.this, message -> next());
                    login.login();
                } else {
                    UserInfoViewModel user = new ViewModelProvider(SplashActivity.this).get(UserInfoViewModel.class);
                    // Any value the user data emits, including null, moves on to next.
                    user.getUserBean().observe(SplashActivity.this, bean -> next());
                    user.loadUserInfo();
                }
            }
        });
    }

    private void next() {
        if (isFinishing()) {
            return;
        }
        // Starting MainActivity only from the task root avoids stacking a second copy over a task
        // that is already running.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
