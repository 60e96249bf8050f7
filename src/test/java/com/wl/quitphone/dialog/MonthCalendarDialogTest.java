/*
 * Opens the monthly focus calendar from the home tab's statistics icon and checks month navigation
 * and the paywall. Each test first seeds what the dialog reads while it is built: the first-launch
 * month in FocusSettings, recorded sessions in FocusStatistics, or a saved ConfigBean. Only then
 * does it call open, which builds MainActivity, taps the icon and keeps the newest dialog.
 * firstLaunchTwoMonthsAgo writes the first-launch value as year, a dash, then the month number.
 */
package com.wl.quitphone.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.dao.FocusStatic;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly focus calendar and its paywall, opened from the home tab's statistics icon. */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarDialogTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private Dialog dialog;

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.ico_static).performClick();
        TestState.idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MonthCalendarDialog);
    }

    private void firstLaunchTwoMonthsAgo() {
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -2);
        // Calendar.MONTH is zero-based, so a month index of 4 is written as 5. The month is not
        // zero-padded here, unlike the "2020-01" written in the next test.
        FocusSettings.setFirstLaunchApp(first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1));
    }

    @Test
    public void previousMonthButtonShowsThatMonthsFocusTime() {
        FocusSettings.setFirstLaunchApp("2020-01");
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // One session of 1 h 2 min 5 s on the 15th of last month.
        FocusStatic session = new FocusStatic();
        session.setDate(String.format(Locale.US, "%d-%02d-15", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1));
        session.setStartTs(1_000L);
        // Actual end minus start is 3,725,000 ms, which is 3725 s or 1 h 2 min 5 s. The labels
        // below expect "1h2m", so seconds are dropped. With one session, total and longest come
        // out the same.
        session.setActualEndTs(1_000L + 3725_000L);
        FocusStatistics.record(session);

        open();
        TextView title = dialog.findViewById(R.id.tv_cur_month);
        // The title reads year/month with the one-based month, and the dialog opens on the current
        // month.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1), title.getText().toString());
        // The current month is the newest one shown, so the next-month button starts disabled.
        assertFalse(dialog.findViewById(R.id.nextMonth).isEnabled());

        dialog.findViewById(R.id.preMonth).performClick();
        // The main looper is advanced by one second of virtual time rather than just drained, so
        // delayed work posted by the month switch also runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(last.get(Calendar.YEAR) + "/" + (last.get(Calendar.MONTH) + 1), title.getText().toString());
        assertEquals("1h2m", ((TextView) dialog.findViewById(R.id.tv_month_total_time)).getText().toString());
        assertEquals("1h2m", ((TextView) dialog.findViewById(R.id.tv_month_longest_time)).getText().toString());
        // Once the dialog has stepped back a month, there is a newer month again, so next becomes
        // enabled.
        assertTrue(dialog.findViewById(R.id.nextMonth).isEnabled());
    }

    @Test
    public void paywallLeadsToTheVipCentre() {
        ConfigBean config = new ConfigBean();
        config.setMonthStatForceCharge(2);
        // The config is saved before open so that the dialog sees monthStatForceCharge as 2 when
        // it is built. Combined with a first launch two months back, stepping to last month must
        // show layoutVip.
        SettingStore.saveConfig(config);
        firstLaunchTwoMonthsAgo();
        open();
        dialog.findViewById(R.id.preMonth).performClick();
        TestState.idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutVip).getVisibility());
        dialog.findViewById(R.id.btn_become_member).performClick();
        TestState.idle();
        // getNextStartedActivity takes the next recorded start from this activity. The member
        // button must start VipCenterActivity.
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
