/*
 * Turns millisecond durations and timestamps into display text. formatDuration and
 * formatDurationWithHours use localized singular and plural unit strings. The Chinese, compact and
 * hour-minute-second variants build fixed unit text, and all of them except formatHourMinuteSecond
 * work on the absolute value. Hours are truncated by TimeUnit and minutes are the remainder modulo
 * 60, so partial minutes are dropped. formatClockTime follows the 24-hour preference from
 * AppPrefs.
 */
package com.wl.quitphone.usage;

import android.content.Context;

import com.wl.quitphone.prefs.AppPrefs;
import com.wl.toolbox.quitphone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DurationFormatter {

    public static String formatDuration(Context context, long timeDifference) {
        // For example, 3,720,000 ms gives 1 hour and 2 minutes, with the singular hour and plural
        // minutes strings. When the minutes are zero, the text ends in a space.
        long hours = TimeUnit.MILLISECONDS.toHours(timeDifference);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference) % 60;
        String message = "";
        if (Long.compare(hours, 1) == 0) {
            message += hours + " " + context.getString(R.string.hour) + " ";
        } else if (Long.compare(hours, 1) > 0) {
            message += hours + " " + context.getString(R.string.hours) + " ";
        }

        if (Long.compare(minutes, 1) == 0) {
            message += minutes + " " + context.getString(R.string.minute);
        } else if (Long.compare(minutes, 1) > 0) {
            message += minutes + " " + context.getString(R.string.minutes);
        }

        // Seconds
        if (hours == 0 && minutes == 0) {
            // Under a minute, the text is replaced by whole seconds, so 59,999 ms shows 59 seconds
            // and 500 ms shows 0 seconds.
            long seconds = timeDifference / 1000;
            message = seconds + " " + context.getString(R.string.seconds);
        }


        return message;
    }


    public static String formatDurationWithHours(Context context, long timeDifference) {
        // Minutes always use the plural string, even for 1, and any text built after this check
        // ends in a space.
        if (timeDifference < 60000) {
            return context.getString(R.string.less_than_a_minute);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(timeDifference);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference) % 60;
        String message = "";
        if (Long.compare(hours, 1) == 0) {
            message += hours + " " + context.getString(R.string.hour) + " ";
        } else if (Long.compare(hours, 1) > 0) {
            message += hours + " " + context.getString(R.string.hours) + " ";
        }

        if (Long.compare(minutes, 0) == 0) {
            return message;
        } else {
            message += minutes + " " + context.getString(R.string.minutes) + " ";
            return message;
        }

    }

    // 格式化时间点
    public static String formatClockTime(Context context, long timestamp) {
        SimpleDateFormat sdf;
        if (AppPrefs.is24HourFormat(context)) {
            // In 12-hour mode, the AM/PM marker comes from Locale.CHINA's date symbols and follows
            // the minutes directly.
            sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        } else {
            sdf = new SimpleDateFormat("hh:mma", Locale.CHINA);
        }
        return sdf.format(new Date(timestamp));
    }

    public static String formatChineseDuration(long timeDifference) {
        long hours = TimeUnit.MILLISECONDS.toHours(Math.abs(timeDifference));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeDifference)) % 60;
        String message = "";

        // Whole hours show hours only, and under an hour shows minutes only, so 30 seconds gives 0
        // minutes. Otherwise both appear, e.g. 5,400,000 ms gives 1 hour 30 minutes.
        if (Long.compare(hours, 0) > 0 && minutes == 0) {
            message = hours + "小时";
        } else if (Long.compare(hours, 0) == 0) {
            message = minutes + "分钟";
        } else {
            message = hours + "小时 " + minutes + "分钟";
        }
        return message;
    }

    public static String formatCompactDuration(long timeDifference) {
        long hours = TimeUnit.MILLISECONDS.toHours(Math.abs(timeDifference));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeDifference)) % 60;
        String message = "";

        // Same rules with h and m: 5,400,000 ms gives "1h 30m" and 30,000 ms gives "0m".
        if (Long.compare(hours, 0) > 0 && minutes == 0) {
            message = hours + "h";
        } else if (Long.compare(hours, 0) == 0) {
            message = minutes + "m";
        } else {
            message = hours + "h " + minutes + "m";
        }
        return message;
    }

    public static String formatChineseMinutes(long timeDifference) {
        long hours = TimeUnit.MILLISECONDS.toHours(Math.abs(timeDifference));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeDifference)) % 60;
        String message = "";

        // Unlike formatChineseDuration, a span under a minute gets its own under-one-minute text
        // instead of zero minutes. Hours and minutes are joined without a space.
        if (Long.compare(hours, 0) > 0 && minutes == 0) {
            message = hours + "小时";
        } else if (Long.compare(hours, 0) == 0 && minutes != 0) {
            message = minutes + "分钟";
        } else if (Long.compare(hours, 0) == 0) {
            message = "小于1分钟";
        } else {
            message = hours + "小时" + minutes + "分钟";
        }
        return message;
    }

    public static String formatHourMinuteSecond(long timeDifference) {
        long hour = TimeUnit.MILLISECONDS.toHours(timeDifference);
        long minute = TimeUnit.MILLISECONDS.toMinutes(timeDifference) % TimeUnit.HOURS.toMinutes(1);
        // Total seconds minus whole minutes times 60 leaves the remaining seconds, e.g. 125,000 ms
        // gives 125 - 120 = 5.
        long second = TimeConverter.toSeconds(timeDifference) - (TimeConverter.toMinutes(timeDifference) * 60);

        // At an hour or more, seconds are dropped. Below 1,000 ms, and for negative input, the
        // final under-one-second text is returned.
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }

        if (minute > 0) {
            return minute + "分钟" + " " + second + "秒";
        }

        if (second > 0) {
            return second + "秒";
        }
        return "小于1秒";
    }

    // 将毫秒使用分钟表示
    public static long toWholeMinutes(long milliseconds) {
        // Truncates toward zero, so 119,999 ms gives 1.
        return TimeUnit.MILLISECONDS.toMinutes(milliseconds);
    }

}
