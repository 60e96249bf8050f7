/*
 * Builds the axis labels for usage charts: one per day of the current month, one per day of the
 * current week, one per hour of today, and one per month. Day labels come from
 * DateUtils.formatWeekLabel, so today's entry reads as the today string. Hour labels follow the
 * 12/24-hour preference through DurationFormatter.
 */
package com.wl.quitphone.usage;

import android.content.Context;

import com.wl.quitphone.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarLists {
    public static List<String> getDaysOfMonth(Context context) {
        List<String> stringList = new ArrayList<>();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int maxMonthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < maxMonthDay; i++) {
            calendar.setTime(new Date());
            // Moves from today to day i+1 of the month; on the 15th, i = 0 goes back 14 days to
            // the 1st.
            calendar.add(Calendar.DAY_OF_MONTH, -date + i + 1);
            stringList.add(DateUtils.formatWeekLabel(calendar.getTime(), context));
        }
        return stringList;
    }

    public static List<String> getDaysOfWeek(Context context) {
        List<String> stringList = new ArrayList<>();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        // The week's first day is the Calendar.DAY_OF_WEEK value startOfWeek + 1, so 0 starts the
        // week on Sunday and 1 on Monday.
        int startOfWeek = AppPrefs.getStartOfWeek(context);
        // A today before the first day (Sunday in a week from Monday) belongs to the week that
        // began before it, so it is counted 7 days on.
        if (currentDay < startOfWeek + 1) {
            currentDay += 7;
        }
        for (int i = startOfWeek + 1; i < startOfWeek + 8; i++) {
            calendar.setTime(new Date());
            // With a Monday start and today a Sunday (currentDay 8 after the shift), i = 2 goes
            // back 6 days to Monday and i = 8 lands on today.
            calendar.add(Calendar.DAY_OF_YEAR, -currentDay + i);
            stringList.add(DateUtils.formatWeekLabel(calendar.getTime(), context));

        }
        return stringList;
    }

    public static List<String> getHoursOfDay(Context context) {
        List<String> list = new ArrayList<>();
        Date daily = DateUtils.startOfDay(new Date());
        long time = CalendarLists.toMillis(daily);
        for (int i = 0; i < 24; i++) {
            list.add(DurationFormatter.formatClockTime(context, time));
            // Adds a fixed 3,600,000 ms per step, so the 24 labels start at today's midnight and
            // advance hourly in absolute time.
            time += DateUtils.toMillis(new Date(3600000));
        }
        return list;
    }

    public static List<String> getMonthNames() {
        List<String> list = new ArrayList<>();
        list.add("1月");
        list.add("2月");
        list.add("3月");
        list.add("4月");
        list.add("5月");
        list.add("6月");
        list.add("7月");
        list.add("8月");
        list.add("9月");
        list.add("10月");
        list.add("11月");
        list.add("12月");
        return list;
    }

    public static long toMillis(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }
}
