/*
 * Tracks focus time per day. load opens the DAO and sums each stored session's length in seconds
 * into an in-memory map keyed by date; record adds a new session to that map and saves it. The
 * getters read totals from the map, except getMaxDuration, which reads straight from the database.
 * load sets the DAO, so it must run before record or getMaxDuration.
 */
package com.wl.quitphone.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.wl.quitphone.dao.FocusStatic;
import com.wl.quitphone.dao.FocusStaticDao;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FocusStatistics {
    private static FocusStaticDao statDao;
    /**
     * Date string to total focus seconds recorded for that date.
     */
    private static final ConcurrentHashMap<String,Integer> dayTotals = new ConcurrentHashMap<>();
    public static void record(FocusStatic fs) {
        if (dayTotals.containsKey(fs.getDate())) {
            // A negative stored total is treated as 0 before the new session is added; a session
            // from 1,000 to 61,000 ms adds 60 seconds.
            int totalTime = Math.max(0, dayTotals.get(fs.getDate()));
            // 毫秒转成秒
            int second = (int) (fs.getActualEndTs()-fs.getStartTs())/1000;
            dayTotals.put(fs.getDate(), totalTime+second);
        } else {
            dayTotals.put(fs.getDate(), (int) (fs.getActualEndTs()-fs.getStartTs())/1000);
        }
        statDao.insert(fs);
    }

    public static long getMaxDuration(int year, int month) {
        List<FocusStatic> list = statDao.getAll();
        long max = 0;
        for (FocusStatic fs : list) {
            if (TextUtils.isEmpty(fs.getDate())) {
                continue;
            }
            String date = fs.getDate();
            // Only the first two dash-separated fields are read, as year and month, so the date
            // must start with year-month.
            String[] split = date.split("-");
            int y = Integer.parseInt(split[0]);
            int m = Integer.parseInt(split[1]);
            if (y == year && m == month) {
                // Result is the longest session's length in seconds; a record with no start time
                // counts as 0.
                long duration = fs.getStartTs()>0?(fs.getActualEndTs()-fs.getStartTs())/1000:0;
                max = Math.max(max, duration);
            }
        }
        return max;
    }

    @SuppressLint("LogNotTimber")
    public static int getMonthTotalTime(int year, int month) {
        int totalTime = 0;
        for (String date : TimeUtils.getDatesInMonth(year, month)) {
            totalTime += getDayTotalTime(date);
        }
        return totalTime;
    }

    @SuppressLint("LogNotTimber")
    public static int getDayTotalTime(String date) {
        int seconds = dayTotals.containsKey(date)?dayTotals.get(date):0;
        // A day over 86400 seconds, more than a whole day, is reported as 0 instead of the stored
        // total.
        if(seconds>86400){
            return 0;
        }
        return Math.max(0, seconds);
    }

    @SuppressLint("LogNotTimber")
    public static int getAllTotalTime() {
        int totalTime = 0;
        // Only the days returned by getWeekDays are summed, not every date in the map.
        for (TimeUtils.WeekDays.WeekDay day : TimeUtils.WeekDays.getWeekDays()) {
            totalTime += getDayTotalTime(day.getDay());
        }
        return totalTime;
    }

    public static void load(Context context) {
        statDao = BaseRoomDatabase.getInstance(context).getFocusStaticDao();
        List<FocusStatic> list = statDao.getAll();
        if (list != null) {
            for (FocusStatic fs : list) {
                String date = fs.getDate();
                // Adds to any total already in the map rather than replacing it.
                if (dayTotals.containsKey(date)) {
                    int totalTime = Math.max(0, dayTotals.get(date));
                    int second = (int) ((fs.getActualEndTs()-fs.getStartTs())/1000);
                    dayTotals.put(date, totalTime+second);
                } else {
                    int second = (int) ((fs.getActualEndTs()-fs.getStartTs())/1000);
                    dayTotals.put(date, second);
                }
            }
        }
    }
}
