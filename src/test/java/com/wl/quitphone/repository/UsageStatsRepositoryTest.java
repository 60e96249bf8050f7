/*
 * Builds the month's usage list from UsageStatsRepository and the matching day labels from
 * CalendarLists, then compares both against the first and last days of the current month. Expected
 * dates and labels are formatted with the same DateUtils helpers the code uses, so only the range
 * and order are tested, not the text format.
 */
package com.wl.quitphone.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.wl.quitphone.backend.model.UsageVisit;
import com.wl.quitphone.usage.CalendarLists;
import com.wl.quitphone.usage.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/** The month chart: one bar per day of the current month, labelled alike. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageStatsRepositoryTest {

    @Test
    public void monthRunsFromTheFirstToTheLastDay() {
        Application app = RuntimeEnvironment.getApplication();
        // Both calendars start from now and only change the day, so they stay in the current month
        // and year.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        // getActualMaximum gives the real length of this month, e.g. 28 for a non-leap February or
        // 31 for March.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));

        List<UsageVisit> days = new UsageStatsRepository(app).getMonthUsage();
        List<String> labels = CalendarLists.getDaysOfMonth(app);

        // Days are numbered from 1, so the last day's number equals the expected entry count, e.g.
        // 30 entries for April.
        assertEquals(last.get(Calendar.DAY_OF_MONTH), days.size());
        assertEquals(DateUtils.formatIsoDate(first.getTime()), days.get(0).getDate());
        assertEquals(DateUtils.formatIsoDate(last.getTime()), days.get(days.size() - 1).getDate());
        assertEquals(DateUtils.formatWeekLabel(first.getTime(), app), labels.get(0));
        assertEquals(DateUtils.formatWeekLabel(last.getTime(), app), labels.get(labels.size() - 1));
    }
}
