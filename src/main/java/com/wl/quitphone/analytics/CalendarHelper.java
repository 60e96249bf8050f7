/*
 * Writes focus sessions into the system calendar provider. addEvent gets a calendar through
 * getCalendarId, which queries for one with this account type and creates a local calendar if none
 * is found. It then inserts the event, an optional extended property asking for an alarm, and one
 * reminder row. It returns the caller's id only when every insert succeeds. deleteEvent removes an
 * event by that same id.
 */
package com.wl.quitphone.analytics;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    private static String calendarName = "FocusMode";

    private static String accountName = "FocusMode";

    /**
     * queryCalendarId matches calendars only on this account type, so changing it leaves the old
     * calendar unfound and leads to a new one being created.
     */
    private static String accountType = "FocusMode";

    private static String displayName = "专注模式";

    /**
     * 创建本地日历账户
     *
     * @return 新日历的id，失败返回-1
     */
    private static long createLocalCalendar(Context context) {
        // The device's default zone at creation time becomes the calendar's zone.
        TimeZone timeZone = TimeZone.getDefault();

        // 使用ContentValues()类型
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Calendars.NAME, calendarName);
        contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        contentValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        contentValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        contentValues.put(CalendarContract.Calendars.VISIBLE, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        contentValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        contentValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        contentValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        contentValues.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);//0为不能响应

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Calendars can only be inserted as a sync adapter, and that kind of call must name the
        // account, so the URI carries all three query parameters.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, contentValues);

        // Stays -1 when the provider returns no URI for the insert.
        long id = -1;

        if (result != null) {//获取返回的新添加的日历账户的id
            id = ContentUris.parseId(result);
        }
        return id;
    }

    /**
     * 增加一个日历提醒事件
     *
     * @param context
     * @param eventID      事件ID
     * @param title        日历事件中的标题
     * @param summary      日历事件中的概要
     * @param dtStartTime  日历事件中的开始时间 毫秒数
     * @param dtEndTime    日历事件中的结束时间 毫秒数
     * @param remindBefore 提前多少分钟提醒
     * @param shouldAlarm  是否应该有提示
     * @return 事件的id值
     */
    @SuppressLint ("Range")
    public static Long addEvent(Context context, long eventID, String title, String summary, long dtStartTime, long dtEndTime, int remindBefore, boolean shouldAlarm, String days/*每周重复的星期，为空则不重复*/) {
        // Every failure path returns this -1. Only full success returns the caller's eventID.
        Long eventId = -1L;
        if (context == null) {
            return eventId;
        }
        // This lookup may create the calendar as a side effect.
        int calendarId = getCalendarId(context);// 获得日历ID
        if (calendarId < 0) {
            return eventId;
        }
        // Both values come out exactly as given, so start equals dtStartTime and end equals
        // dtEndTime.
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(dtStartTime);//开始时间
        long start = startTime.getTime().getTime();
        startTime.setTimeInMillis(dtEndTime);//结束时间
        long end = startTime.getTime().getTime();

        ContentValues event = new ContentValues();// 插入事件
        event.put("title", title);
        event.put("description", summary);// 插入事件的概要信息。
        event.put("calendar_id", calendarId);
        event.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        //指定事件id
        event.put(CalendarContract.Events._ID, eventID);
        event.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true);

        event.put(CalendarContract.Events.DTSTART, start);
        // A repeating event is stored with DURATION instead of DTEND, as the provider expects for
        // events with an RRULE. For example, a 09:00 to 10:30 span gives 5400 seconds, which
        // becomes "PT1H30M" and repeats weekly on the days listed in days.
        if (!TextUtils.isEmpty(days)) {//处理每周重复
            // Integer division drops any part of a second.
            long gapSeconds = (dtEndTime - dtStartTime) / 1000;
            event.put(CalendarContract.Events.DURATION, "PT" + formatDurationText(gapSeconds));
            event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;WKST=SU;BYDAY=" + days);
        } else {
            event.put(CalendarContract.Events.DTEND, end);
        }
        // HAS_ALARM is set only on request, but the reminder row below is inserted either way.
        if (shouldAlarm) {//需要提示按照默认提示
            event.put(CalendarContract.Events.HAS_ALARM, 1);
        }
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());// 时区
        Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (newEvent == null) {
            return eventId;
        }
        // 添加闹钟
        if (shouldAlarm) {
            Uri url = CalendarContract.ExtendedProperties.CONTENT_URI;
            url = url.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                    .build();
            ContentValues contentValues = new ContentValues();
            // The event id is parsed from the URI the provider returned.
            contentValues.put(CalendarContract.ExtendedProperties.EVENT_ID, ContentUris.parseId(newEvent));
            // Below Android N the property is not written, and the method goes straight on to the
            // reminder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentValues.put(CalendarContract.ExtendedProperties.VALUE, "{\"need_alarm\":true}");//需要响铃提示
                contentValues.put(CalendarContract.ExtendedProperties.NAME, "agenda_info");
                Uri extendUri = context.getContentResolver().insert(url, contentValues);
                if (extendUri == null) {
                    return eventId;
                }
            }
        }
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // The reminder fires remindBefore minutes before the event start.
        reminders.put(CalendarContract.Reminders.MINUTES, remindBefore);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);//提醒方式
        Uri uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        if (uri == null) {
            return eventId;
        }
        // The caller's id is returned, not the id parsed from newEvent.
        eventId = eventID;
        return eventId;
    }

    /**
     * 获取日历ID，没有则创建
     *
     * @param context
     * @return
     */
    private static int getCalendarId(Context context) {
        // The query is tried first so that an existing calendar is reused instead of being
        // duplicated.
        int id = queryCalendarId(context);
        if (id >= 0) {
            return id;
        }
        //如果查询没有，则创建日历账户和日历
        long newCalendarId = createLocalCalendar(context);
        if (newCalendarId >= 0) {
            // The id returned by createLocalCalendar is not used directly; the calendar is found
            // again by account type.
            return queryCalendarId(context);
        }
        return -1;
    }

    /**
     * 查询日历ID
     *
     * @param context
     * @return -1 未添加过
     */
    @SuppressLint ("Range")
    private static int queryCalendarId(Context context) {
        int id = -1;
        // All calendars are fetched with every column, and the loop keeps the first one whose
        // account type matches.
        Cursor userCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        if (userCursor == null) {//查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return id;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) {//取账户类型匹配的日历id返回
                // The cursor is moved by hand, to the first row and then one row per pass, for
                // count rows.
                for (int i = 0; i <= count - 1; i++) {
                    if (i == 0) {
                        userCursor.moveToFirst();
                    } else {
                        userCursor.moveToNext();
                    }
                    String accountType1 = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE));
                    if (accountType1.equals(accountType)) {
                        id = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                        break;
                    }
                }
            }
        } finally {
            // Closes the cursor even when a read inside the loop throws.
            if (userCursor != null) {
                userCursor.close();
            }
        }
        return id;
    }

    /**
     * 删除日历事件
     *
     * @param context
     * @param eventID
     */
    public static void deleteEvent(Context context, Long eventID) {
        if (context == null) {
            return;
        }
        Uri deleteUri = null;
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        // rows is the number of rows removed; the result is not passed back, so the caller can't
        // tell whether an event was deleted.
        int rows = context.getContentResolver().delete(deleteUri, null, null);
        if (rows == -1) {
            //事件删除失败
            return;
        }
    }

    /**
     * Builds the hours and minutes part of a duration text; seconds are dropped. For example, 1500
     * s gives "25M", 5400 s gives "1H30M", 3600 s gives "1H0M" and 59 s gives "0M".
     */
    private static String formatDurationText(long totalSeconds) {
        long seconds, minutes;
        int hours;
        String format;
        if (totalSeconds < 3600) {
            minutes = (int) (totalSeconds / 60);   //得到总分钟
            format = minutes + "M"; // 显示分钟M

        } else {
            hours = (int) (totalSeconds / 3600);   //得到总小时
            totalSeconds = totalSeconds % 3600;   //得到除去小时之外的时间
            minutes = (int) (totalSeconds) / 60;    //得到总分钟
            seconds = totalSeconds % 60;        //得到除去小时和分钟之外的时间，即秒数
            format = hours + "H" + minutes + "M"; // 显示小时H 显示分钟M

        }
        return format;
    }
}
