/*
 * Drives the login screen through a full SMS-code round trip. It asks for a code for one phone
 * number, reads the code the test server recorded, submits a wrong code, and then submits the
 * right one. Each step waits on something it can observe (a recorded code, a dialog, the logged-in
 * flag) because those results do not arrive on the test thread at once. statusText reads the
 * message from whichever dialog was shown last.
 */
package com.wl.quitphone.modules.activity;

import static com.wl.quitphone.TestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import app.device.AppPrefs;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SMS-code login against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TestServer test = new TestServer();

    @Test
    public void wrongCodeIsRefusedAndTheTextedCodeLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> test.server.getSmsCode("13800000000") != null);
        String code = test.server.getSmsCode("13800000000");
        activity.findViewById(R.id.checkbox_agree).performClick();

        ((EditText) activity.findViewById(R.id.et_verifycode)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.login_fail), statusText());
        assertFalse(AppPrefs.isLoggedIn());

        ((EditText) activity.findViewById(R.id.et_verifycode)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(AppPrefs::isLoggedIn);
        assertEquals(activity.getString(R.string.login_success), statusText());
        assertNotNull(SettingStore.getToken().getAccessToken());
        // Runs the main-looper tasks that fall due within the next second, and only then checks
        // that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the latest dialog and would throw a NullPointerException if none had been shown; the
     * waitFor calls before each use rule that out.
     */
    private static String statusText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_status)).getText().toString();
    }
}
