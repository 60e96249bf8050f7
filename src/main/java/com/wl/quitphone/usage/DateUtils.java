/*
 * Date helpers built on Calendar and SimpleDateFormat: day boundaries, day arithmetic,
 * fixed-pattern formatting, localized weekday labels and parsing with fallbacks. Each formatter is
 * created per call with Locale.US and the device's default time zone, so results follow that zone.
 * formatWeekLabel combines getWeekdayName, formatDayOfMonth and formatShortDate. parseDate tries
 * three patterns before falling back to the current time.
 */
package com.wl.quitphone.usage;

import android.content.Context;

import com.wl.toolbox.quitphone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatMonthDay(Date date, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.US);
        return sdf.format(date);
    }

    public static Date addDays(Date date, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar rolls into neighbouring months and years, so adding 1 to the last day of a
        // month gives the first of the next; negative amounts go back.
        cal.add(Calendar.DAY_OF_MONTH, amount);
        return cal.getTime();
    }

    public static String formatDayOfMonth(Date date, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.US);
        return sdf.format(date);
    }

    public static String formatShortDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);
        return sdf.format(date);
    }

    public static String formatMonthDayWeekday(Date date, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 ", Locale.US);
        // The weekday label follows the month-day text, whose pattern already ends in a space.
        return sdf.format(date) + getWeekdayName(date, context);
    }

    public static String formatHourRange(Date date) {
        // The hour field appears twice, so a time of 14:25 yields the range 14:00 ~ 14:59 after
        // the month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:00 ~ HH:59", Locale.US);
        return sdf.format(date);
    }

    // 计算当天结束时间
    public static Date endOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The result is 23:59:59.999 of the same calendar day in the default zone.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static String formatWeekLabel(Date date, Context context) {
        String weekdayName = getWeekdayName(date, context);
        String dayOfMonth = formatDayOfMonth(date, context);
        // Today is detected by comparing dd-MM-yy text, so any time on the current calendar day
        // replaces the weekday with the today string.
        if (Comparisons.equalsNullSafe(formatShortDate(date), formatShortDate(new Date()))) {
            weekdayName = context.getString(R.string.today);
        }
        // display_week receives the weekday (or today) and the two-digit day of the month as its
        // two arguments.
        return context.getString(R.string.display_week, weekdayName, dayOfMonth);
    }

    public static String getWeekdayName(Date date, Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        String weekdayName;

        // Maps each DAY_OF_WEEK value to its string resource; any other value yields an empty
        // string.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                weekdayName = context.getString(R.string.label_sunday);
                break;
            case Calendar.MONDAY:
                weekdayName = context.getString(R.string.label_monday);
                break;
            case Calendar.TUESDAY:
                weekdayName = context.getString(R.string.label_tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekdayName = context.getString(R.string.label_wednesday);
                break;
            case Calendar.THURSDAY:
                weekdayName = context.getString(R.string.label_thursday);
                break;
            case Calendar.FRIDAY:
                weekdayName = context.getString(R.string.label_friday);
                break;
            case Calendar.SATURDAY:
                weekdayName = context.getString(R.string.label_saturday);
                break;
            default:
                weekdayName = "";
                break;
        }

        return weekdayName;
    }

    // 从Date对象中获取秒数
    public static int getSeconds(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("ss", Locale.US);
        // Reads the seconds field of the time, 0 to 59, not seconds since the epoch.
        return Integer.parseInt(sdf.format(date));
    }

    public static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // The millisecond field is set to 1, so the result is 00:00:00.001 of the same day. On a
        // day without a clock change, endOfDay minus this is 86,399,998 ms.
        cal.set(Calendar.MILLISECOND, 1);
        return cal.getTime();
    }

    // 将milliseconds转成Date形式
    public static Date fromMillis(long milliseconds) {
        return new Date(milliseconds);
    }

    /**
     * A null string throws NullPointerException at the length check.
     */
    public static Date parseDate(String str) {
        // Full date time
        if (str.length() == 14) {
            try {
                SimpleDateFormat shortenedDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                Date date = shortenedDateFormat.parse(str);
                if (date == null) {
                    return new Date();
                } else {
                    return date;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // ISO yyyy-MM-dd is tried next, then dd/MM/yy, and the first pattern that parses wins.
        try {
            SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return isoDateFormat.parse(str);
        } catch (Exception ignored) {
        }

        try {
            SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
            return shortDateFormat.parse(str);
        } catch (Exception ignored) {
        }

        // When nothing parses, the current time is returned, so callers cannot tell bad input from
        // now.
        return new Date();
    }

    public static long toMillis(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    public static String formatIsoDate(Date date) {
        // mergeAndSplitByDay formats a day with this and parses it back through parseDate to reach
        // that day's midnight.
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return isoDateFormat.format(date);
    }

    public static String formatFullDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        return sdf.format(date);
    }

    public static String formatSlashDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(date);
    }
}
