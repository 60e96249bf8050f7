package com.wl.quitphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.toolbox.quitphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The usage sheet's bar chart (VipDialog through BarChartBuilder), tab by tab. */
@RunWith(RobolectricTestRunner.class)
public class UsageChartTabsTest {

    @Test
    public void weekTabChartsTodaysMinutesUnderTheDailyGoalLine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 90 minutes in a monitored app today, with the daily limit on at 2 hours.
        AppUsageDatabase db = AppUsageDatabase.getInstance(activity);
        db.clearAllTables();
        db.getAppSettingsDao().insert(new AppSettings("com.example.video", false));
        // Built as UsageStatsReader does: totalTime holds the session's start, usageLimit its length.
        AppUsage usage = new AppUsage();
        usage.setPackageName("com.example.video");
        usage.setTotalTime(System.currentTimeMillis());
        usage.setUsageLimit(90 * 60_000L);
        db.getAppUsageDao().insertAll(Collections.singletonList(usage));
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        AppPrefs.setDailyGoalValue(activity, String.valueOf(2 * 3600_000L));

        Fragment home = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        VipDialog dialog = new VipDialog(home);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet opens on the week: a bar a day, today's at 90, under one line at the goal.
        BarChart chart = dialog.findViewById(R.id.timelineChart);
        IBarDataSet week = chart.getBarData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        int todayX = 0;
        for (int x = 1; x <= 7; x++) {
            if (chart.getXAxis().getFormattedLabel(x).contains(activity.getString(R.string.today))) {
                todayX = x;
            }
        }
        assertNotEquals("one label reads today", 0, todayX);
        assertEquals(90f, week.getEntryForIndex(todayX - 1).getY(), 0f);
        assertEquals(1, chart.getAxisLeft().getLimitLines().size());
        assertEquals(120f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(125f, chart.getAxisLeft().mAxisMaximum, 0f);

        // The day tab: 24 hourly bars and no limit line.
        dialog.findViewById(R.id.ll_acc_today).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, chart.getBarData().getDataSetByIndex(0).getEntryCount());
        assertTrue(chart.getAxisLeft().getLimitLines().isEmpty());

        // Back on the week the line is there once, not once per visit.
        dialog.findViewById(R.id.ll_acc_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, chart.getBarData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1, chart.getAxisLeft().getLimitLines().size());
    }
}
