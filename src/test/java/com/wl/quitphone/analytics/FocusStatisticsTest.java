/*
 * Records three sessions through FocusStatistics after load and checks the day, month and
 * longest-session sums it keeps in memory, comparing the stored Room rows directly. session builds
 * a row whose actual end is the given minutes after its start and whose planned end is always 90
 * minutes after; storedOn filters every stored row by its date string.
 */
package com.wl.quitphone.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.wl.quitphone.dao.FocusStatic;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Focus records: each finished session is a FocusStatic row, summed per day in memory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusStatisticsTest {

    private static FocusStatic session(String date, long start, long minutes) {
        FocusStatic fs = new FocusStatic();
        fs.setDate(date);
        fs.setStartTs(start);
        fs.setActualEndTs(start + minutes * 60_000L);
        // The plan end is fixed at 90 minutes, so the sums below show they use the actual end and
        // never the plan.
        fs.setPlanEndTs(start + 90 * 60_000L);
        return fs;
    }

    private static List<FocusStatic> storedOn(Application app, String date) {
        List<FocusStatic> rows = new ArrayList<>();
        for (FocusStatic fs : BaseRoomDatabase.getInstance(app).getFocusStaticDao().getAll()) {
            if (date.equals(fs.getDate())) {
                rows.add(fs);
            }
        }
        return rows;
    }

    @Test
    public void finishedSessionsAreStoredAndSummedForTheirDayAndMonth() {
        Application app = RuntimeEnvironment.getApplication();
        FocusStatistics.load(app);

        FocusStatistics.record(session("2021-03-15", 1_000L, 25));
        FocusStatistics.record(session("2021-03-15", 10_000_000L, 40));
        FocusStatistics.record(session("2021-03-20", 20_000_000L, 10));

        // The 15th holds 25 + 40 = 65 minutes, returned in seconds: 3900.
        assertEquals(65 * 60, FocusStatistics.getDayTotalTime("2021-03-15"));
        // The month adds the 20th's 10 minutes: 75 minutes, 4500 seconds.
        assertEquals(75 * 60, FocusStatistics.getMonthTotalTime(2021, 3));
        // The longest March session is 40 minutes, 2400 seconds.
        assertEquals(40 * 60, FocusStatistics.getMaxDuration(2021, 3));
        List<FocusStatic> rows = storedOn(app, "2021-03-15");
        assertEquals(2, rows.size());
        // The test expects getAll to return the first recorded session first.
        assertEquals(1_000L, rows.get(0).getStartTs());
        assertEquals(1_000L + 25 * 60_000L, rows.get(0).getActualEndTs());
        assertEquals(1_000L + 90 * 60_000L, rows.get(0).getPlanEndTs());
    }

    @Test
    public void longestSessionCountsOnlyItsMonthAndStartedSessions() {
        Application app = RuntimeEnvironment.getApplication();
        FocusStatistics.load(app);

        FocusStatistics.record(session("2021-05-02", 5_000L, 30));
        FocusStatistics.record(session("2021-06-01", 5_000L, 80));
        // The test name calls a session with start 0 not started: its 70 minutes must not count,
        // and June's 80 belong to another month, so May's longest stays 30 minutes, 1800 seconds.
        FocusStatistics.record(session("2021-05-03", 0L, 70));

        assertEquals(30 * 60, FocusStatistics.getMaxDuration(2021, 5));
        // A day with no records sums to 0.
        assertEquals(0, FocusStatistics.getDayTotalTime("2021-05-04"));
    }
}
