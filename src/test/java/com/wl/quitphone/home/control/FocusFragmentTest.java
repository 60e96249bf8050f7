/*
 * Opens MainActivity with Robolectric, switches to the focus tab and drives FocusFragment by
 * clicks, checking the outcome in FocusSettings, the latest shadow dialog, the next started
 * activity or service, and the EasyFloat lock overlay. The TestState and TestServer rules run
 * around every test, and settings or grants that shape a test are written before open(). Every
 * click is followed by TestState.idle() so that posted work has run before the asserts.
 */
package com.wl.quitphone.home.control;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog2.TimeLimitDialog;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The focus tab, opened from the main screen's focus tab button. */
@RunWith(RobolectricTestRunner.class)
public class FocusFragmentTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private FocusFragment focus;


    @After
    public void tearDown() {
        // The overlay is looked up by its tag and dismissed after every test, so one shown by
        // startButtonShowsTheLockOverlay does not remain for the next test.
        EasyFloat.dismiss("tag_lock_focus", true);
    }

    /**
     * Idles after building and after the tab click so the posted work of each has run; the assert
     * confirms the focus fragment is visible, not only attached.
     */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.rl_tab_focus).performClick();
        TestState.idle();
        focus = TestState.find(activity.getSupportFragmentManager(), FocusFragment.class);
        assertFalse(focus.isHidden());
    }

    private void click(int id) {
        focus.getView().findViewById(id).performClick();
        TestState.idle();
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts; a test with no start would fail here on a null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void modeButtonsChooseCountUpOrCountdown() {
        open();
        click(R.id.btn_cd_1);
        // btn_cd_1 leaves countdown mode (counting up) and btn_cd_2 selects it.
        assertFalse(FocusSettings.isCdInFocusMode());
        click(R.id.btn_cd_2);
        assertTrue(FocusSettings.isCdInFocusMode());
    }

    @Test
    public void blockedFeatureShowsTheVipPromptInstead() {
        ConfigBean config = new ConfigBean();
        // The config is saved before open(); with it, btn_cd_1 no longer leaves countdown mode but
        // shows FocusTipDialog, whose confirm opens the VIP centre.
        config.setFocusForceCharge(3);
        SettingStore.saveConfig(config);
        open();
        click(R.id.btn_cd_1);
        assertTrue(FocusSettings.isCdInFocusMode());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof FocusTipDialog);
        tip.findViewById(R.id.btn_confirm).performClick();
        TestState.idle();
        assertEquals(VipCenterActivity.class.getName(), next());
    }

    @Test
    public void durationTextSetsTheFocusDuration() {
        // 2700 s is 45 minutes, the value the minute wheel opens on.
        FocusSettings.setFocusSettingDurationSec(2700);
        open();
        click(R.id.tv_focus_tip);
        TimeLimitDialog sheet = (TimeLimitDialog) activity.getSupportFragmentManager().findFragmentByTag(TimeLimitDialog.TAG);
        // 45 minutes, a row down on the minutes: 46.
        TestState.tapRow(sheet.getDialog().findViewById(R.id.minute), 1);
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        TestState.idle();
        // 46 minutes are stored as 46 × 60 = 2760 seconds, and the tip text is rebuilt from the
        // same minutes.
        assertEquals(2760, FocusSettings.getFocusSettingDurationSec());
        assertEquals(activity.getString(R.string.tip_focus_time_fmt, "46" + activity.getString(R.string.minutes)),
                ((TextView) focus.getView().findViewById(R.id.tv_focus_tip)).getText().toString());
    }

    @Test
    public void startButtonShowsTheLockOverlay() {
        TestState.grantAll();
        open();
        click(R.id.btn_start_focus);
        assertTrue(EasyFloat.isShow("tag_lock_focus"));
        boolean watcher = false;
        // Drains the started-service queue, one intent per call until null, since the watcher need
        // not be the first service started; |= keeps the flag true once it is seen.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            watcher |= CoreWatcherService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(watcher);
    }

    @Test
    public void startButtonWithoutPermissionsOpensPermissionCentre() {
        open();
        click(R.id.btn_start_focus);
        // Without grants the overlay stays hidden and the permission centre opens instead.
        assertFalse(EasyFloat.isShow("tag_lock_focus"));
        assertEquals(PermissionSettingActivity.class.getName(), next());
    }

    @Test
    public void startButtonWithZeroDurationAsksForOne() {
        TestState.grantAll();
        FocusSettings.setFocusSettingDurationSec(0);
        open();
        click(R.id.btn_start_focus);
        assertFalse(EasyFloat.isShow("tag_lock_focus"));
        // A zero duration opens the duration sheet instead of the overlay.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TimeLimitDialog.TAG));
    }
}
