/*
 * Computes usage statistics from UsageStatsRepository and UsageTotalsRepository. The load methods
 * pick a date range, fetch per-app summaries sorted by highest usage into usageList, and mark
 * loadedState true; getMaxUsage and getTopUsage then read that list. The breakdown methods return
 * one chart value per day or hour. As a side effect they overwrite the shared summary fields (max,
 * min, average and total texts and the most and least used names), so the matching getters reflect
 * only the last breakdown called. Load methods call LiveData.setValue and must run on the main
 * thread.
 */
package com.wl.quitphone.stats;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.backend.model.UsageSummary;
import com.wl.quitphone.backend.model.UsageVisit;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.repository.UsageStatsRepository;
import com.wl.quitphone.repository.UsageTotalsRepository;
import com.wl.quitphone.usage.CalendarLists;
import com.wl.quitphone.usage.Comparisons;
import com.wl.quitphone.usage.DateUtils;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class StatsViewModel extends AndroidViewModel {
    private final UsageStatsRepository appUsageRepository;
    private List<UsageSummary> usageList;
    private final MutableLiveData<Boolean> loadedState;
    private final UsageTotalsRepository usageTimeRepository;
    private String averageText;
    private int averageMinutes;
    private String maxUsageText;
    private String minUsageText;
    private String mostUsedName;
    private String leastUsedName;
    private String totalText;

    public StatsViewModel(Application application) {
        super(application);
        this.appUsageRepository = new UsageStatsRepository(application);
        this.usageList = new ArrayList<>();
        this.loadedState = new MutableLiveData<>();
        this.usageTimeRepository = new UsageTotalsRepository(application);
    }

    /**
     * Rolls back by the current month index, then sets day 1. On 14 May, MONTH is 4, so the date
     * becomes 14 January and then 1 January; loadRange moves it to the start of that day.
     */
    public void loadThisYear() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.loadRange(calendar.getTime(), new Date());
    }

    public void setUsageList(final List<UsageSummary> usageList) {
        this.usageList = usageList;
    }

    /**
     * Reads the repository's month visits, not only today. Values are minutes: with visits of 30,
     * 0 and 90 the result is [30, 0, 90], max is 90, min is 30 because zero is skipped, total is
     * 120 and averageMinutes is 40. Texts are formatted after converting minutes to milliseconds
     * by 60,000. Every summary field is reset first, so an empty list leaves the placeholders and
     * returns an empty array.
     */
    public int[] getTodayUsageBreakdown() {
        this.maxUsageText = "--";
        this.minUsageText = "--";
        this.averageText = "--";
        this.totalText = "--";
        this.leastUsedName = "";
        this.mostUsedName = "";
        this.averageMinutes = 0;
        List<UsageVisit> visits = this.appUsageRepository.getMonthUsage();
        if (visits == null || visits.size() == 0) {
            return new int[0];
        }

        int[] result = new int[visits.size()];

        long maxUsage = 0, minUsage = 0;
        long totalUsage = 0;
        for (int i = 0; i < visits.size(); i++) {

            long usage = visits.get(i).getUsage();
            totalUsage += usage;
            result[i] = (int) usage;

            // Strict greater-than keeps the earliest day when two days tie for the maximum.
            if (usage > maxUsage) {
                maxUsage = usage;
                this.mostUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
            }

            // Days with zero usage are skipped for the minimum. A minUsage of 0 means no non-zero
            // day has been seen yet.
            if (usage != 0) {
                if (minUsage == 0 || usage < minUsage) {
                    minUsage = usage;
                    this.leastUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
                }
            }
        }

        if (maxUsage > 0) {
            this.maxUsageText = DurationFormatter.formatChineseDuration(maxUsage * 60000L);
        }

        if (minUsage > 0) {
            this.minUsageText = DurationFormatter.formatChineseDuration(minUsage * 60000L);
        }

        if (totalUsage > 0) {
            // The cast applies to totalUsage before the division, so averageMinutes is whole
            // minutes rounded down. The average text divides milliseconds and keeps precision
            // below a minute.
            this.averageMinutes = (int) totalUsage / visits.size();
            totalUsage *= 60000L;
            this.averageText = DurationFormatter.formatChineseMinutes(totalUsage / visits.size());
            this.totalText = DurationFormatter.formatChineseMinutes(totalUsage);
        }
        return result;
    }

    /**
     * Runs the same computation as the breakdown above over the repository's week visits. Names
     * are formatted day labels, and a 0 value marks an unused day.
     */
    public int[] getWeekUsageBreakdown() {
        this.maxUsageText = "--";
        this.minUsageText = "--";
        this.averageText = "--";
        this.totalText = "--";
        this.leastUsedName = "";
        this.mostUsedName = "";
        this.averageMinutes = 0;
        List<UsageVisit> visits = this.appUsageRepository.getWeekUsage();
        if (visits == null || visits.size() == 0) {
            return new int[0];
        }

        int[] result = new int[visits.size()];

        long maxUsage = 0, minUsage = 0;
        long totalUsage = 0;
        for (int i = 0; i < visits.size(); i++) {

            long usage = visits.get(i).getUsage();
            totalUsage += usage;
            result[i] = (int) usage;

            if (usage > maxUsage) {
                maxUsage = usage;
                this.mostUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
            }

            if (usage != 0) {
                if (minUsage == 0 || usage < minUsage) {
                    minUsage = usage;
                    this.leastUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
                }
            }
        }

        if (maxUsage > 0) {
            this.maxUsageText = DurationFormatter.formatChineseDuration(maxUsage * 60000L);
        }

        if (minUsage > 0) {
            this.minUsageText = DurationFormatter.formatChineseDuration(minUsage * 60000L);
        }

        if (totalUsage > 0) {
            this.averageMinutes = (int) totalUsage / visits.size();
            totalUsage *= 60000L;
            this.averageText = DurationFormatter.formatChineseMinutes(totalUsage / visits.size());
            this.totalText = DurationFormatter.formatChineseMinutes(totalUsage);
        }
        return result;
    }

    /**
     * Runs the same computation over the repository's year visits, with one chart entry per
     * returned visit, each labelled by its parsed date.
     */
    public int[] getMonthUsageBreakdown() {
        this.maxUsageText = "--";
        this.minUsageText = "--";
        this.averageText = "--";
        this.totalText = "--";
        this.leastUsedName = "";
        this.mostUsedName = "";
        this.averageMinutes = 0;
        List<UsageVisit> visits = this.appUsageRepository.getYearUsage();
        if (visits == null || visits.size() == 0) {
            return new int[0];
        }
        int[] result = new int[visits.size()];

        long maxUsage = 0, minUsage = 0;
        long totalUsage = 0;
        for (int i = 0; i < visits.size(); i++) {
            long usage = visits.get(i).getUsage();
            totalUsage += usage;
            result[i] = (int) usage;

            if (usage > maxUsage) {
                maxUsage = usage;
                this.mostUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
            }

            // Tie keeps the earliest day in the window
            if (usage != 0) {
                if (minUsage == 0 || usage < minUsage) {
                    minUsage = usage;
                    this.leastUsedName = DateUtils.formatMonthDayWeekday(DateUtils.parseDate(visits.get(i).getDate()), this.getApplication());
                }
            }
        }
        if (maxUsage > 0) {
            this.maxUsageText = DurationFormatter.formatChineseDuration(maxUsage * 60000L);
        }
        if (minUsage > 0) {
            this.minUsageText = DurationFormatter.formatChineseDuration(minUsage * 60000L);
        }
        // Average only when we saw usage
        if (totalUsage > 0) {
            this.averageMinutes = (int) totalUsage / visits.size();
            totalUsage *= 60000L;
            this.averageText = DurationFormatter.formatChineseMinutes(totalUsage / visits.size());
            this.totalText = DurationFormatter.formatChineseMinutes(totalUsage);
        }
        return result;
    }

    public int[] getHourlyUsage() {
        this.maxUsageText = "--";
        this.minUsageText = "--";
        this.averageText = "--";
        this.totalText = "--";
        this.leastUsedName = "";
        this.mostUsedName = "";
        this.averageMinutes = 0;
        // Slots are fixed 3,600,000 ms steps from the start of today, so the 24 queries cover
        // exactly 24 hours.
        long start = DateUtils.toMillis(DateUtils.startOfDay(new Date()));
        int[] result = new int[24];
        long maxUsage = 0, minUsage = 0;
        long totalUsage = 0;
        for (int i = 0; i < 24; i++) {
            long end = start + 3600000L;
            // Unlike the day breakdowns, these totals are in milliseconds, so max and min keep
            // full precision and are formatted as hours, minutes and seconds.
            long usage = usageTimeRepository.getTotalUsage(start, end);
            totalUsage += usage;

            if (usage > maxUsage) {
                maxUsage = usage;
                this.mostUsedName = DateUtils.formatHourRange(DateUtils.fromMillis(start));
            }

            // Tie keeps the earliest slot
            if (usage != 0) {
                if (minUsage == 0 || usage < minUsage) {
                    minUsage = usage;
                    this.leastUsedName = DateUtils.formatHourRange(DateUtils.fromMillis(start));
                }
            }

            // Chart values are whole minutes from toWholeMinutes, and any slot of 3,600,000 ms or
            // more is stored as 60. This conversion happens after max, min and total have used the
            // raw value.
            usage = usage >= 3600000L ? 60 : DurationFormatter.toWholeMinutes(usage);
            start = end;
            result[i] = (int) usage;
        }
        if (maxUsage > 0) {
            this.maxUsageText = DurationFormatter.formatHourMinuteSecond(maxUsage);
        }
        if (minUsage > 0) {
            this.minUsageText = DurationFormatter.formatHourMinuteSecond(minUsage);
        }
        // Average only when we saw usage
        if (totalUsage > 0) {
            // Averages over all 24 slots, including empty ones. If toWholeMinutes returns 120 for
            // the total, averageMinutes is 5.
            this.averageMinutes = (int) DurationFormatter.toWholeMinutes(totalUsage) / 24;
            this.averageText = DurationFormatter.formatHourMinuteSecond(totalUsage / 24);
            this.totalText = DurationFormatter.formatHourMinuteSecond(totalUsage);
        }
        return result;
    }

    public int getAverageMinutes() {
        return averageMinutes;
    }

    public String getAverageText() {
        return averageText;
    }

    public String getMostUsedName() {
        return mostUsedName;
    }

    /**
     * Scans usageList from the last load. Returns 0 for an empty list or when no entry has
     * positive usage.
     */
    public long getMaxUsage() {
        long max = 0;
        for (UsageSummary timeDetail : this.usageList) {
            if (timeDetail.getTotalUsage() > max) {
                max = timeDetail.getTotalUsage();
            }
        }
        return max;
    }

    public String getMaxUsageText() {
        return maxUsageText;
    }

    public String getLeastUsedName() {
        return leastUsedName;
    }

    public String getMinUsageText() {
        return minUsageText;
    }

    public List<UsageSummary> getUsageList() {
        return usageList;
    }

    /**
     * Returns three more entries than asked for, limited to the list size. With 10 entries, count
     * 5 gives the first 8, count 8 gives all 10, and count 10 or more returns the list itself.
     * Shorter results are subList views backed by usageList rather than copies.
     */
    public List<UsageSummary> getTopUsage(int count) {
        if (count >= this.usageList.size())
            return this.usageList;
        else {
            if (count + 3 >= this.usageList.size())
                return this.usageList.subList(0, this.usageList.size());
            return this.usageList.subList(0, count + 3);
        }
    }

    public String getTodayText() {
        if (this.usageTimeRepository == null) {
            return "0" + "\u79D2";
        }
        // Uses the day start stored in AppPrefs and a fixed 24-hour window, then inserts the
        // formatted total into the today_usage string resource.
        long start = AppPrefs.getDayStartMillis(this.getApplication());
        long end = 86400000L + start;

        long total = this.usageTimeRepository.getTotalUsage(start, end);
        String text = this.getApplication().getString(R.string.today_usage, DurationFormatter.formatChineseDuration(total));

        // The goal text is appended, after a separator, only while the screen-use limit mode is
        // on.
        if (FocusSettings.isScreenUseLimitModeSettingOpen()) {
            long goal = AppPrefs.getDailyGoalValue(this.getApplication());
            String goalText = this.getApplication().getString(R.string.goal_usage, DurationFormatter.formatChineseDuration(goal));
            text += "  \u00b7  " + goalText;
        }
        return text;
    }

    public String getTotalText() {
        return totalText;
    }

    public void loadRange(Date start, Date end) {
        // The range is widened to whole days, from the start of the first day to the end of the
        // last, and converted to milliseconds.
        List<UsageSummary> newUsage = this.usageTimeRepository.getUsageList(CalendarLists.toMillis(DateUtils.startOfDay(start)), CalendarLists.toMillis(DateUtils.endOfDay(end)));
        // Highest usage first
        newUsage.sort((entry, other) -> Comparisons.compareNullable(other.getTotalUsage(), entry.getTotalUsage()));
        this.setUsageList(newUsage);
        // setValue requires the main thread, so every load method must be called there. Observers
        // see true only after usageList has been replaced.
        this.loadedState.setValue(true);
    }

    public void loadToday() {
        // Both ends come from today, so the range covers the whole of today.
        loadRange(DateUtils.startOfDay(new Date()), DateUtils.endOfDay(new Date()));
    }

    /**
     * On the 14th the step adds -13 days and reaches the 1st. The time of day is cleared later by
     * loadRange.
     */
    public void loadThisMonth() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // Move to the first day of this month
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_MONTH));
        this.loadRange(calendar.getTime(), new Date());
    }

    /**
     * DAY_OF_WEEK counts Sunday as 1, so subtracting it lands on Sunday whatever the locale's
     * first weekday. On a Wednesday (4) the date moves back 3 days.
     */
    public void loadThisWeek() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // Push the date to the first day of the week
        calendar.add(Calendar.DAY_OF_YEAR, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        this.loadRange(calendar.getTime(), new Date());
    }
}
