package com.wl.quitphone.repository;

import android.app.Application;

import androidx.core.util.Pair;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.UsageRecord;
import com.wl.quitphone.backend.model.UsageSummary;
import com.wl.quitphone.backend.model.UsageVisit;
import com.wl.quitphone.database.dao.AppDigestDao;
import com.wl.quitphone.database.dao.PhoneUnlockDao;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.usage.Comparisons;
import com.wl.quitphone.usage.DateUtils;
import com.wl.quitphone.usage.DurationFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds chart and highlight data from stored digests, raw usage totals and unlock counts.
 */
public class UsageStatsRepository  {
    private final PhoneUnlockDao unlockDao;
    private final AppDigestDao digestDao;
    private final UsageTotalsRepository totalsRepository;
    private final Application application;

    public UsageStatsRepository(Application app) {
        application = app;
        totalsRepository = new UsageTotalsRepository(application);
        AppUsageDatabase database = AppUsageDatabase.getInstance(app);
        digestDao = database.getAppDigestDao();
        unlockDao = database.getPhoneUnlockDao();
    }
    public List<UsageRecord> getUsages(String startDate, String endDate) {
        return digestDao.getUsageStats(startDate, endDate);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Returns (mostUsed, mostTapped). Each is "No Data" when neither the last seven days of
     * digests nor today's raw usage has any entry.
     */
    public Pair<String, String> getWeekHighlights() {
        List<UsageRecord> records = getUsages(DateUtils.formatIsoDate(DateUtils.addDays(new Date(), -7)),
                DateUtils.formatIsoDate(new Date()));
        String mostUsed = "No Data";
        String mostTapped = "No Data";
        if (!records.isEmpty()) {
            // Sorts in place, most usage first, so index 0 is the most used app. The second
            // sort reorders the same list by count, highest first.
            records.sort((left, right) -> Comparisons.compareNullable(right.getUsageTime(), left.getUsageTime()));
            mostUsed = records.get(0).getPackageName();
            records.sort((left, right) -> Comparisons.compareNullable(right.getCount(), left.getCount()));
            mostTapped = records.get(0).getPackageName();
        } else {
            // no stored digests yet, fall back to today's raw usage
            List<UsageSummary> todaysUsage = totalsRepository.getUsageList(
                    DateUtils.toMillis(DateUtils.startOfDay(new Date())),
                    DateUtils.toMillis(DateUtils.endOfDay(new Date())));
            if (!todaysUsage.isEmpty()) {
                // In the fallback, mostUsed is the app with the most total usage today and
                // mostTapped the app with the most visits.
                todaysUsage.sort((left, right) -> Comparisons.compareNullable(right.getTotalUsage(), left.getTotalUsage()));
                mostUsed = todaysUsage.get(0).getPackageName();
                todaysUsage.sort((left, right) -> Comparisons.compareNullable(right.getVisits(), left.getVisits()));
                mostTapped = todaysUsage.get(0).getPackageName();
            }
        }
        return new Pair<>(mostUsed, mostTapped);
    }

    /**
     * Produces lastDay entries, one per calendar day, each dated today shifted by idx + 1 - today
     * days, so day 1 to the month's last day. Each entry holds minutes of usage and the unlock
     * count between that day's start and end.
     */
    public List<UsageVisit> getMonthUsage() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<UsageVisit> results = new ArrayList<>();
        for (int idx = 0; idx < lastDay; idx++) {
            Calendar calendarLocal = GregorianCalendar.getInstance();
            calendarLocal.add(Calendar.DAY_OF_MONTH, idx + 1 - today);
            Date dateCursor = calendarLocal.getTime();
            long startTime = DateUtils.toMillis((DateUtils.startOfDay(dateCursor)));
            long endTime = DateUtils.toMillis(DateUtils.endOfDay(dateCursor));
            long dailyUsage = totalsRepository.getTotalUsage(startTime, endTime);
            results.add(
                    new UsageVisit(
                            DateUtils.formatIsoDate(dateCursor),
                            DurationFormatter.toWholeMinutes(dailyUsage),
                            unlockDao.countUnlocksBetween(startTime, endTime)));
        }
        // Sorting the date strings gives chronological order only while formatIsoDate yields
        // zero-padded year-month-day.
        results.sort((left, right) -> Comparisons.compareNullable(left.getDate(), right.getDate()));
        return results;
    }

    /**
     * Seven consecutive days starting at Calendar day startOfWeek + 1 (Calendar.SUNDAY is 1). With
     * the default 1, baseDay is 2 (Monday). If today is Wednesday (4), the offsets run from -2 to
     * +4, Monday through Sunday.
     */
    public List<UsageVisit> getWeekUsage() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        List<UsageVisit> results = new ArrayList<>();
        int baseDay = AppPrefs.getStartOfWeek(getApplication()) + 1;
        // A today before the first day, such as Sunday (1) in a week from Monday (2), belongs to
        // the week that began before it: counted 7 days on, that Sunday gets offsets -6 to 0.
        if (today < baseDay) {
            today += 7;
        }
        int loopLimit = baseDay + 7;
        for (int dayOfWeek = baseDay; dayOfWeek < loopLimit; dayOfWeek++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, dayOfWeek - today);
            Date cursorDate = calendar.getTime();
            long start = DateUtils.toMillis((DateUtils.startOfDay(cursorDate)));
            long end = DateUtils.toMillis((DateUtils.endOfDay(cursorDate)));
            long value = totalsRepository.getTotalUsage(start, end);
            results.add(
                    new UsageVisit(
                            DateUtils.formatIsoDate(cursorDate),
                            DurationFormatter.toWholeMinutes(value),
                            unlockDao.countUnlocksBetween(start, end)));
        }
        results.sort((left, right) -> Comparisons.compareNullable(left.getDate(), right.getDate()));
        return results;
    }

    /**
     * One entry per month of the current year. MONTH is zero-based, so idx 0 maps to January. Each
     * range runs from the first to the last day of that month, and the entry is labelled with its
     * first day.
     */
    public List<UsageVisit> getYearUsage() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int today = calendar.get(Calendar.MONTH);
        List<UsageVisit> results = new ArrayList<>();
        for (int idx = 0; idx < 12; idx++) {
            Calendar calendarLocal = GregorianCalendar.getInstance();
            calendarLocal.add(Calendar.MONTH, idx - today);
            // Set after add, so a day clamped by the month shift, such as the 31st becoming the
            // 28th, never leaks into the range start.
            calendarLocal.set(Calendar.DAY_OF_MONTH, 1);
            Date dateStart = calendarLocal.getTime();
            calendarLocal.set(Calendar.DAY_OF_MONTH, calendarLocal.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date dateEnd = calendarLocal.getTime();
            long start = DateUtils.toMillis((DateUtils.startOfDay(dateStart)));
            long end = DateUtils.toMillis((DateUtils.endOfDay(dateEnd)));
            long value = totalsRepository.getTotalUsage(start, end);
            results.add(
                    new UsageVisit(
                            DateUtils.formatIsoDate(dateStart),
                            DurationFormatter.toWholeMinutes(value),
                            unlockDao.countUnlocksBetween(start, end)));
        }
        results.sort((left, right) -> Comparisons.compareNullable(left.getDate(), right.getDate()));
        return results;
    }
}
