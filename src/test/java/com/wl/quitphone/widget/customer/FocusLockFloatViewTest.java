/*
 * Runs the whole path from login to the overlay against TestServer. The test sends an SMS code,
 * logs in with the code the server stored, then opens MainActivity, which downloads sayings into
 * the "saying_list" preference. It reloads FocusSettings so they are read, starts focus from the
 * focus tab, and waits for the overlay window. The slogan it shows must be one of the three
 * sayings the server serves.
 */
package com.wl.quitphone.widget.customer;

import com.wl.quitphone.TestState;

import static com.wl.quitphone.TestState.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.sim.SendCodeBean;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.quitphone.viewmodel.SmsLoginViewModel;
import com.wl.toolbox.quitphone.R;

import app.device.AppPrefs;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The focus overlay shows a saying the app downloaded from the server after login. */
@RunWith(RobolectricTestRunner.class)
public class FocusLockFloatViewTest {
    @Rule public TestState state = new TestState();
    @Rule
    public TestServer test = new TestServer();

    @Test
    public void overlayShowsADownloadedSaying() {
        SmsLoginViewModel login = new SmsLoginViewModel();
        login.sendCode(new SendCodeBean("13900000000", 0));
        // sendCode runs asynchronously; the server records the code per phone number once the
        // request arrives.
        waitFor(() -> test.server.getSmsCode("13900000000") != null);
        login.smsLogin("13900000000", test.server.getSmsCode("13900000000"));
        // The access token appears only after the login reply is stored, and the download below
        // needs an authenticated session.
        waitFor(() -> SettingStore.getToken().getAccessToken() != null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !AppPrefs.getString("saying_list", "").isEmpty());
        // Downloaded sayings are read at the next start of the process
        FocusSettings.load();
        // Permissions are granted just before start, so starting focus is not diverted to a
        // permission request.
        TestState.grantAll();
        activity.findViewById(R.id.rl_tab_focus).performClick();
        activity.findViewById(R.id.btn_start_focus).performClick();
        // The overlay is added asynchronously, and slogan() returns null until it is in the window
        // manager, so both checks are needed.
        waitFor(() -> slogan() != null && slogan().getText().length() > 0);

        assertTrue(slogan().getText().toString(), Arrays.asList("放下手机，把时间还给自己。", "专注当下，每一分钟都算数。",
                "少看一眼屏幕，多看一眼世界。").contains(slogan().getText().toString()));
        // Ends the session so the lock and the overlay window do not outlast this test.
        FloatLockManager.startLock(true);
    }

    /**
     * Scans the views added through the window manager and returns the slogan view of the first
     * FocusLockFloatView, or null while none is shown.
     */
    private static TextView slogan() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FocusLockFloatView) {
                return view.findViewById(R.id.tv_slogan);
            }
        }
        return null;
    }
}
