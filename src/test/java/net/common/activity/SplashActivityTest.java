/*
 * Walks the cold start from the launcher against TestServer: SplashActivity must be the launcher
 * activity and ask for privacy consent. Declining finishes it without starting anything. Agreeing,
 * or agreement stored earlier, lets it load config and user from the server and then start
 * MainActivity. launch() builds the splash from the real launch intent, followToMain() waits for
 * the activity it starts and builds that from the same intent, and shownTab() reports which single
 * BaseFragment tab is visible. Other tests cover a stored token, starting over a running task and
 * the page extra.
 */
package net.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wl.quitphone.TestState;
import com.wl.quitphone.base.BaseFragment;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.sim.SendCodeBean;
import com.wl.quitphone.dialog.PrivacyDialog;
import com.wl.quitphone.home.control.FocusFragment;
import com.wl.quitphone.home.control.HomeFragment;
import com.wl.quitphone.home.control.MineFragment;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.quitphone.viewmodel.SmsLoginViewModel;
import com.wl.toolbox.quitphone.R;

import app.device.AppPrefs;
import app.device.VipStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The cold start from the launcher: consent, config and user from the server, then the tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule public TestState state = new TestState();
    @Rule public TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the launch intent from the manifest and asserts it targets SplashActivity, then
     * runs it through create, start and resume.
     */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * The splash starts MainActivity only after its server calls return, so this polls;
     * MainActivity is built from the splash's intent so its extras carry over.
     */
    private MainActivity followToMain(SplashActivity splash) {
        TestState.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Returns the class of the one visible BaseFragment and fails if a second one is visible;
     * returns null when all tabs are hidden.
     */
    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void declinedConsentClosesTheApp() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The consent dialog shows on a first start, before any network work.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_deny).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isPrivacyAgreed());
        // Declining closes the splash without storing consent or starting MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreedConsentLoadsConfigAndUserThenOpensTheHomeTab() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        MainActivity main = followToMain(splash);

        assertTrue(AppPrefs.isPrivacyAgreed());
        assertNotNull(SettingStore.getUser().getId());
        // The config came from TestServer, which sets forced charge to 1; the user id shows the
        // user request ran too.
        assertEquals(1, SettingStore.getConfig().getFocusForceCharge());
        assertEquals(HomeFragment.class, shownTab(main));
    }

    @Test
    public void laterStartSkipsConsentAndSwitchesTabs() {
        AppPrefs.setPrivacyAgreed();
        SplashActivity splash = launch();
        // With consent stored beforehand, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = followToMain(splash);

        main.findViewById(R.id.rl_tab_focus).performClick();
        // Idle lets the fragment transaction commit before the visible tab is checked.
        TestState.idle();
        assertEquals(FocusFragment.class, shownTab(main));
        assertTrue(main.findViewById(R.id.icon_tab_focus).isSelected());

        main.findViewById(R.id.rl_tab_mine).performClick();
        TestState.idle();
        assertEquals(MineFragment.class, shownTab(main));

        main.findViewById(R.id.rl_tab_home).performClick();
        TestState.idle();
        assertEquals(HomeFragment.class, shownTab(main));
        // Only the selected tab's icon is marked; going back to home clears the mine icon.
        assertFalse(main.findViewById(R.id.icon_tab_mine).isSelected());
    }

    @Test
    public void aStoredTokenLogsInAgainThenLoadsTheUserAndTheConfig() {
        // Logs in by SMS first so a token is stored, then marks that user as VIP for one day
        // (86,400,000 ms) on the server.
        SmsLoginViewModel sms = new SmsLoginViewModel();
        sms.sendCode(new SendCodeBean("13700000000", 0));
        TestState.waitFor(() -> server.server.getSmsCode("13700000000") != null);
        sms.smsLogin("13700000000", server.server.getSmsCode("13700000000"));
        TestState.waitFor(() -> SettingStore.getToken().getAccessToken() != null);
        String smsToken = SettingStore.getToken().getAccessToken();
        server.server.setVip(SettingStore.getToken().getId(), System.currentTimeMillis() + 86_400_000L);
        AppPrefs.setPrivacyAgreed();

        followToMain(launch());

        // A different token shows the start logged in again with the stored one instead of reusing
        // it.
        assertNotEquals(smsToken, SettingStore.getToken().getAccessToken());
        assertEquals("13700000000", SettingStore.getUser().getPhone());
        // The VIP expiry set on the server shows up as VIP level 1 after the user is loaded.
        assertEquals(1, VipStatus.getVipLevel());
        assertEquals(1, SettingStore.getConfig().getFocusForceCharge());
    }

    @Test
    public void returnOverARunningTaskOnlyClosesTheSplash() {
        AppPrefs.setPrivacyAgreed();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set before setup so onCreate already sees a task that has other activities under it.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.setup().get();

        // Over a running task the splash only finishes itself and starts nothing.
        TestState.waitFor(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showPageExtraPicksTheTab() {
        // Page value 1092 opens the focus tab at creation; 1091 delivered later through newIntent
        // switches the same activity to home.
        Intent focus = new Intent(app, MainActivity.class).putExtra("extra_show_page", 1092);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, focus).setup();
        assertEquals(FocusFragment.class, shownTab(controller.get()));

        controller.newIntent(new Intent(app, MainActivity.class).putExtra("extra_show_page", 1091));
        TestState.idle();
        assertEquals(HomeFragment.class, shownTab(controller.get()));
    }
}
