package com.wl.quitphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.dao.FocusStatic;
import com.wl.toolbox.quitphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The month focus calendar (MonthCalendarDialog on the month pager). */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarPagingTest {

    @Test
    public void previousMonthButtonShowsThatMonthsFocusTime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FocusSettings.setFirstLaunchApp("2020-01");
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // One session of 1 h 2 min 5 s on the 15th of last month.
        FocusStatic session = new FocusStatic();
        session.setDate(String.format(Locale.US, "%d-%02d-15", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1));
        session.setStartTs(1_000L);
        session.setActualEndTs(1_000L + 3725_000L);
        FocusStatistics.record(session);

        MonthCalendarDialog dialog = new MonthCalendarDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = dialog.findViewById(R.id.tv_cur_month);
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1), title.getText().toString());
        assertFalse(dialog.findViewById(R.id.nextMonth).isEnabled());

        dialog.findViewById(R.id.preMonth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(last.get(Calendar.YEAR) + "/" + (last.get(Calendar.MONTH) + 1), title.getText().toString());
        assertEquals("1h2m", ((TextView) dialog.findViewById(R.id.tv_month_total_time)).getText().toString());
        assertEquals("1h2m", ((TextView) dialog.findViewById(R.id.tv_month_longest_time)).getText().toString());
        assertTrue(dialog.findViewById(R.id.nextMonth).isEnabled());
    }
}
