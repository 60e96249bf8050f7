/*
 * Converts second and millisecond counts into hour and minute parts and clock-style strings. It
 * also lists the dates of the current week, with their weekday names, and the dates of a given
 * month as yyyy-MM-dd strings.
 */
package com.wl.quitphone.analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 时
     *
     * @param seconds
     * @return
     */
    public static int toHours(long seconds) {
        // Whole hours, rounded down; for example, 7265 s gives 2.
        if (seconds < 3600) {
            return 0;
        } else {
            return (int) (seconds / 3600);
        }
    }

    /**
     * 分 (秒前的)
     *
     * @param seconds
     * @return
     */
    public static int toMinutesPart(long seconds) {
        int hours;
        int minutes;
        long secs;
        if (seconds < 3600) {
            minutes = (int) (seconds / 60);
            return minutes;
        } else {
            hours = (int) (seconds / 3600);   //得到总小时
            seconds = seconds % 3600;   //得到除去小时之外的时间
            minutes = (int) (seconds) / 60;    //得到总分钟
            secs = seconds % 60;        //得到除去小时和分钟之外的时间，即秒数
            return minutes;
        }
    }

    /**
     * 本周每一天的星期和日期
     */
    public static class WeekDays {
        /**
         * week holds the short Chinese weekday name and day holds the date as yyyy-MM-dd.
         */
        public static class WeekDay {
            public String week;

            public String day;

            public String getDay() {
                return day;
            }

            @Override
            public String toString() {
                return "WeekDay{" +
                        "week='" + week + '\'' +
                        ", day='" + day + '\'' +
                        '}';
            }
        }

        /**
         * Reuses one Calendar set to now and changes only the weekday field on each pass, starting
         * from the locale's first day of the week, so seven entries are produced.
         */
        public static List<WeekDay> getWeekDays() {
            Calendar cal = Calendar.getInstance();
            int firstWeekDay = cal.getFirstDayOfWeek();
            List<WeekDay> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                cal.set(Calendar.DAY_OF_WEEK, firstWeekDay + i);
                WeekDay weekDay = new WeekDay();
                weekDay.week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
                weekDay.day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                days.add(weekDay);
            }
            return days;
        }
    }

    /**
     * month is 1-based. The loop walks forward one day at a time from the 1st until the month
     * changes, so month 4 gives 30 strings.
     */
    public static List<String> getDatesInMonth(int year, int month) {
        List<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // 设置年份和月份
        calendar.set(year, month - 1, 1); // 月份从0开始，所以需要减1
        // 获取该月的天数
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 循环添加日期到列表中
        while (calendar.get(Calendar.MONTH) == month - 1) { // 月份从0开始，所以需要减1
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            dates.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1); // 增加一天
        }
        return dates;
    }

    /**
     * 时长(毫秒)换成字符串
     *
     * @param value
     * @return
     */
    public static String formatDuration(long value) {
        // Hours are not wrapped at 24. For example, 3725000 ms gives "01:02:05", 125000 ms gives
        // "02:05" and 90000000 ms gives "25:00:00".
        long total = value / 1000;// 秒
        long second = total % 60;// 得到秒
        long minute = (total / 60) % 60;// 得到分钟
        long hour = total / 3600;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
    }

}
