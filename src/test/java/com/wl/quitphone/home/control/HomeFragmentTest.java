/*
 * Opens MainActivity, whose first tab is the home tab, and exercises HomeFragment's limit switch,
 * limit-time row, mode row, permission banner and course icon. State is arranged beforehand
 * through FocusSettings, AppPrefs, SettingStore and TestState (grants, and a usage session at noon
 * today), and each outcome is read from the view, those settings, the latest shadow dialog or the
 * next started activity. Usage is loaded off the main thread, so checks that depend on it wait
 * with TestState.waitFor instead of relying on one idle().
 */
package com.wl.quitphone.home.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.dialog.BatterySettingDialog;
import com.wl.quitphone.dialog.ConfirmDialog;
import com.wl.quitphone.dialog2.TimeLimitDialog;
import com.wl.quitphone.modules.activity.BatterySettingActivity;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, as the main screen opens it first. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private View home;

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        // No tab click is needed; the fragment's root view is kept for later lookups.
        home = TestState.find(activity.getSupportFragmentManager(), HomeFragment.class).getView();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        TestState.idle();
    }

    private Intent next() {
        // Returns the intent and removes it from the shadow's queue, so two calls in one test see
        // two different starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void todayShowsRemainingTimeInLimitMode() {
        Context app = RuntimeEnvironment.getApplication();
        // Limit setting open and the remaining-time display on, with a 7200 s (120 minute) limit;
        // the daily goal is the same limit in milliseconds, passed as a string.
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        FocusSettings.setScreenUseLimitMode(true);
        FocusSettings.setScreenUseLimitDurationSec(7200);
        AppPrefs.setDailyGoalValue(app, "7200000");
        // 30 of the 120 minutes used today
        TestState.usedAtNoon("com.example.video", Calendar.getInstance(), 30);
        open();
        TextView usage = home.findViewById(R.id.tv_screen_use_time);
        // The usage load runs on a background thread and posts back to the main looper.
        TestState.waitFor(() -> "1小时 30分钟".contentEquals(usage.getText()));
        assertEquals(app.getString(R.string.tip_no_limit_time_mode),
                ((TextView) home.findViewById(R.id.tv_time_mode_desc)).getText().toString());
        // In this mode the description shows the no-limit-time-mode tip and the switch is
        // selected.
        assertTrue(home.findViewById(R.id.checkbox_limit_hours).isSelected());
    }

    @Test
    public void permissionBannerOpensPermissionCentre() {
        open();
        // Without grants the permission banner is shown and the whitelist row is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_permission_tip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_white_applist).getVisibility());
        click(R.id.ll_permission_tip);
        assertEquals(PermissionSettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void limitSwitchTurnsTheDailyLimitOn() {
        TestState.grantAll();
        open();
        // With grants the whitelist row is shown instead of the banner.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_white_applist).getVisibility());
        click(R.id.checkbox_limit_hours);
        assertTrue(home.findViewById(R.id.checkbox_limit_hours).isSelected());
        assertTrue(FocusSettings.isScreenUseLimitModeSettingOpen());
        // Turning the switch on stores the daily goal as the limit's seconds × 1000, e.g. 3600 s
        // becomes 3,600,000 ms.
        assertEquals(FocusSettings.getScreenUseLimitDurationSec() * 1000L,
                AppPrefs.getDailyGoalValue(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void limitSwitchedBackOnOverTheLimitAsksFirst() {
        TestState.grantAll();
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        // An hour's limit: 3600 s and, as the goal, 3,600,000 ms.
        FocusSettings.setScreenUseLimitDurationSec(3600);
        AppPrefs.setDailyGoalValue(RuntimeEnvironment.getApplication(), "3600000");
        // 90 minutes used today, over the hour's limit
        TestState.usedAtNoon("com.example.video", Calendar.getInstance(), 90);
        open();
        // Waits for the usage record so that the second click runs with today's 90 minutes already
        // known.
        TestState.waitFor(() -> TestState.find(activity.getSupportFragmentManager(), HomeFragment.class)
                .getViewModel().getUsageLiveData().getValue() != null);
        // Switching off needs no confirmation; switching back on while over the limit shows a
        // ConfirmDialog, and the setting stays off while it is showing.
        click(R.id.checkbox_limit_hours);
        assertFalse(FocusSettings.isScreenUseLimitModeSettingOpen());
        click(R.id.checkbox_limit_hours);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof ConfirmDialog && warning.isShowing());
        assertFalse(FocusSettings.isScreenUseLimitModeSettingOpen());
    }

    @Test
    public void limitSwitchWithoutPermissionsOpensPermissionCentre() {
        open();
        click(R.id.checkbox_limit_hours);
        // Without grants the switch is neither selected nor stored as on, and the permission
        // centre opens.
        assertFalse(home.findViewById(R.id.checkbox_limit_hours).isSelected());
        assertFalse(FocusSettings.isScreenUseLimitModeSettingOpen());
        assertEquals(PermissionSettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void limitTimeRowSetsTheDailyLimit() {
        open();
        click(R.id.ll_set_limit_time);
        Dialog sheet = ((TimeLimitDialog) activity.getSupportFragmentManager().findFragmentByTag(TimeLimitDialog.TAG)).getDialog();
        // The wheels open on the stored 5 hours; a row down on each gives 6 hours 1 minute.
        TestState.tapRow(sheet.findViewById(R.id.hour), 1);
        TestState.tapRow(sheet.findViewById(R.id.minute), 1);
        sheet.findViewById(R.id.btn_confirm).performClick();
        TestState.idle();
        // 6 × 3600 + 60 = 21,660 seconds; the goal holds the same value in milliseconds, 21,660 ×
        // 1000 = 21,660,000, and the row shows it through DurationFormatter.
        assertEquals(6 * 3600 + 60, FocusSettings.getScreenUseLimitDurationSec());
        assertEquals(21660_000L, AppPrefs.getDailyGoalValue(activity));
        assertEquals(DurationFormatter.formatDuration(activity, 21660_000L),
                ((TextView) home.findViewById(R.id.tv_limit_hours)).getText().toString());
    }

    @Test
    public void modeRowSwitchesBetweenUsedAndRemainingOnlyWhileTheLimitIsOn() {
        open();
        // With the limit setting closed the mode row changes nothing; once the setting is open the
        // same click flips the mode.
        boolean before = FocusSettings.isScreenUseLimitMode();
        click(R.id.rl_change_time_mode);
        assertEquals(before, FocusSettings.isScreenUseLimitMode());
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        click(R.id.rl_change_time_mode);
        assertEquals(!before, FocusSettings.isScreenUseLimitMode());
    }

    @Test
    public void courseIconOpensTheBatteryGuides() {
        open();
        click(R.id.icon_course);
        assertEquals(BatterySettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void vipCourseTipComesFirstAndLeadsToTheGuides() {
        ConfigBean config = new ConfigBean();
        // Saved before open(); with this config the switch first shows BatterySettingDialog and
        // leaves the limit off.
        config.setAuditMode(1);
        SettingStore.saveConfig(config);
        open();
        click(R.id.checkbox_limit_hours);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof BatterySettingDialog);
        assertFalse(FocusSettings.isScreenUseLimitModeSettingOpen());
        // One click on the checkbox row leaves isNoShowCourseTip false; the watch button then
        // opens the battery guides and closes the dialog.
        tip.findViewById(R.id.ll_checkbox).performClick();
        assertFalse(FocusSettings.isNoShowCourseTip());
        tip.findViewById(R.id.btn_watch_course).performClick();
        TestState.idle();
        assertEquals(BatterySettingActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(tip.isShowing());
    }
}
