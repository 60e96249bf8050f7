/*
 * Exercises the usage statistics sheet opened from the home tab. Each test seeds usage with
 * TestState.usedAtNoon and any settings. open then builds MainActivity, waits for the home
 * fragment's usage data and taps the statistics button. bars and bar read the entry count and one
 * bar's value from the first data set of the timeline chart. With these the tests check how the
 * week, day and year tabs bucket the same usage, the goal limit line, the per-app list and the
 * paywall.
 */
package com.wl.quitphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.home.control.HomeFragment;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The usage statistics sheet, opened from the home tab's statistics button. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private Dialog sheet;

    @Before
    public void setUp() {
        // Runs before every test, so each open starts with the grants that TestState.grantAll
        // applies.
        TestState.grantAll();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's usage sync runs first, in the background.
        TestState.waitFor(() -> TestState.find(activity.getSupportFragmentManager(), HomeFragment.class)
                .getViewModel().getUsageLiveData().getValue() != null);
        activity.findViewById(R.id.btn_watch_stattistics_data).performClick();
        TestState.idle();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof VipDialog);
    }

    private void tap(int id) {
        sheet.findViewById(id).performClick();
        TestState.idle();
    }

    private int bars() {
        // Both helpers read only data set 0 and assume the chart already has data when they are
        // called.
        return ((BarChart) sheet.findViewById(R.id.timelineChart)).getData().getDataSetByIndex(0).getEntryCount();
    }

    private float bar(int index) {
        return ((BarChart) sheet.findViewById(R.id.timelineChart)).getData().getDataSetByIndex(0).getEntryForIndex(index).getY();
    }

    @Test
    public void tabsSwitchTheChart() {
        // 90 minutes in a monitored app today, with the daily limit on at 2 hours.
        Context app = RuntimeEnvironment.getApplication();
        TestState.usedAtNoon("com.example.video", Calendar.getInstance(), 90);
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        // The goal is stored in milliseconds as a string: 2 × 3,600,000 = 7,200,000. The chart
        // shows it as a limit line at 120, so the left axis is in minutes, matching the 90 for 90
        // minutes of use.
        AppPrefs.setDailyGoalValue(app, String.valueOf(2 * 3600_000L));
        open();

        // The sheet opens on the week: a bar a day, today's at 90, under one line at the goal.
        assertTrue(sheet.findViewById(R.id.tv_acc_week).isSelected());
        BarChart chart = sheet.findViewById(R.id.timelineChart);
        assertEquals(7, bars());
        int todayX = 0;
        // X values run from 1 to 7 while entry indexes start at 0, hence the todayX - 1 below.
        // todayX stays 0 if no label contains the today string, and the next assert catches that.
        for (int x = 1; x <= 7; x++) {
            if (chart.getXAxis().getFormattedLabel(x).contains(app.getString(R.string.today))) {
                todayX = x;
            }
        }
        assertNotEquals("one label reads today", 0, todayX);
        // Today's bar must hold the 90 minutes seeded at noon.
        assertEquals(90f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(todayX - 1).getY(), 0f);
        assertEquals(1, chart.getAxisLeft().getLimitLines().size());
        assertEquals(120f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        // The day: 24 hourly bars and no limit line.
        tap(R.id.ll_acc_today);
        assertTrue(sheet.findViewById(R.id.tv_acc_today).isSelected());
        assertFalse(sheet.findViewById(R.id.tv_acc_week).isSelected());
        // The day view must hold one bar per hour, 24 in all.
        assertEquals(24, bars());
        // The goal line belongs only to the week view.
        assertTrue(chart.getAxisLeft().getLimitLines().isEmpty());
        tap(R.id.ll_acc_year);
        assertTrue(sheet.findViewById(R.id.tv_acc_year).isSelected());
        assertEquals(12, bars());
        // Back on the week the line is there once, not once per visit.
        tap(R.id.ll_acc_week);
        // Switching tabs rebuilds the limit lines. Exactly one after a revisit means old lines are
        // cleared before the goal line is added again.
        assertEquals(1, chart.getAxisLeft().getLimitLines().size());
    }

    @Test
    public void weekEndsTodayWhenTodayComesBeforeItsFirstDay() {
        // As on a Sunday in a week from Monday, whatever today is: the week starts the day after.
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.setStartOfWeek(app, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        TestState.usedAtNoon("com.example.video", Calendar.getInstance(), 30);
        open();
        BarChart chart = sheet.findViewById(R.id.timelineChart);
        // Label 7 is the last x value and bar(6) is its zero-based entry, so today must be the
        // final bar and hold the 30 minutes.
        assertTrue(chart.getXAxis().getFormattedLabel(7).contains(app.getString(R.string.today)));
        assertEquals(30f, bar(6), 0f);
    }

    @Test
    public void yearKeepsUsageOlderThanAWeek() {
        Calendar newYear = Calendar.getInstance();
        // Day 1 of the current year always falls inside the year view. When the test runs on that
        // very day, it is also today.
        newYear.set(Calendar.DAY_OF_YEAR, 1);
        TestState.usedAtNoon("com.example.video", newYear, 45);
        open();
        tap(R.id.ll_acc_year);
        // bar(0) is the first of the 12 monthly bars, the month that contains day one.
        assertEquals(45f, bar(0), 0f);
        // The single used app gives exactly one row in the list.
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void appListShowsEachAppsUsage() {
        // installApp gives the package the label "Reader", which the row's name must show.
        TestState.installApp("com.example.reader", "Reader");
        TestState.usedAtNoon("com.example.reader", Calendar.getInstance(), 30);

        open();
        RecyclerView list = sheet.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is laid out by hand so that getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("Reader", ((TextView) row.findViewById(R.id.nameLabel)).getText().toString());
        // The usage label uses the app's own text format for 30 minutes, unlike the chart's plain
        // minute number.
        assertEquals("30分钟", ((TextView) row.findViewById(R.id.usageLabel)).getText().toString());
    }

    @Test
    public void paywallCoversTheSheetAndLeadsToTheVipCentre() {
        ConfigBean config = new ConfigBean();
        config.setStatForceCharge(2);
        // Saving statForceCharge as 2 before open makes the sheet show layout_vip as soon as it
        // opens.
        SettingStore.saveConfig(config);
        open();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layout_vip).getVisibility());
        tap(R.id.btn_become_member);
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The member button both starts VipCenterActivity and closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void noPaywallWhenTheConfigAllows() {
        open();
        // With the default config the cover is hidden, and this check passes for either GONE or
        // INVISIBLE.
        assertTrue(sheet.findViewById(R.id.layout_vip).getVisibility() != View.VISIBLE);
        tap(R.id.btn_close);
        assertFalse(sheet.isShowing());
    }
}
