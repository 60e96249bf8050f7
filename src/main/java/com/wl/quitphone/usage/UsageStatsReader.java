/*
 * Reads Android usage events for a time window, turns them into per-app sessions, and reshapes
 * those for storage. getUsages picks an event-pairing path by API level. mergeAndSplitByDay joins
 * neighbouring sessions of the same package and cuts sessions at midnight. groupByPackageAndDate
 * sums sessions into one AppDigest per package and start day. The Context is used only to reach
 * UsageStatsManager.
 */
package com.wl.quitphone.usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.wl.quitphone.backend.model.AppDigest;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.backend.model.UsageEventModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns UsageStatsManager events into AppUsage sessions: getStartTime holds the session start in
 * epoch millis and getUsageTime its length in millis. "Happy Time" labels time that is not
 * attributed to an app package.
 */
public class UsageStatsReader {
    private final Context context;
    /**
     * A Happy Time gap on the legacy path must be longer than this many ms to be kept; app
     * sessions ignore it.
     */
    private final long minSessionMillis;

    public UsageStatsReader(Context context) {
        this.context = context;

        minSessionMillis = 2000;
    }

    /**
     * Expects sessions ordered by start. The list is copied, but the AppUsage objects are shared
     * with the caller and their starts and lengths are changed in place.
     */
    public static List<AppUsage> mergeAndSplitByDay(List<AppUsage> sessions) {
        List<AppUsage> result = new ArrayList<>(sessions);

        // 先将相邻的同一应用会话合并
        for (int i = 0; i < result.size() - 1; ) {
            // On a match, i stays put, so a run of three or more same-package sessions collapses
            // into one.
            if (Comparisons.equalsNullSafe(result.get(i).getPackageName(), result.get(i + 1).getPackageName())) {
                // The merged session keeps the summed length and ends where the later one ends,
                // since reading resumes at the end of the latest stored session.
                result.get(i).setStartTime(result.get(i + 1).getStartTime() - result.get(i).getUsageTime());
                // Example: a session at 1,000 lasting 500 followed by one at 2,000 lasting 300
                // becomes one at 1,500 lasting 800, ending at 2,300. The gap between them is not
                // counted.
                result.get(i).setUsageTime(result.get(i).getUsageTime() + result.get(i + 1).getUsageTime());
                result.remove(i + 1);
            } else {
                i++;
            }
        }


        // 分割跨天的会话到具体的天
        List<AppUsage> filtered = new ArrayList<>();
        for (AppUsage usage : result) {
            // Both dates use the device's default time zone.
            String startDay = DateUtils.formatIsoDate(DateUtils.fromMillis(usage.getStartTime()));
            // A session crossing midnight becomes two parts. The first is cut to end at endOfDay
            // of its start day, and the second starts at startOfDay of its end day. A session
            // spanning more than one midnight still yields only these two parts.
            String endDay = DateUtils.formatIsoDate(DateUtils.fromMillis(usage.getStartTime() + usage.getUsageTime()));


            // 如果两天相同，直接添加
            if (Comparisons.equalsNullSafe(startDay, endDay)) {
                filtered.add(usage);
                continue;
            }

            // Capture the end before truncating, because setUsageTime below changes the value the
            // end is derived from.
            long sessionEnd = usage.getStartTime() + usage.getUsageTime();

            // 截断第一天
            usage.setUsageTime(DateUtils.toMillis(DateUtils.endOfDay(DateUtils.parseDate(startDay))) - usage.getStartTime());
            filtered.add(usage);

            // 创建第二天的对象
            AppUsage nextDay = new AppUsage();
            nextDay.setPackageName(usage.getPackageName());
            // Example: a session from 23:59:00.000 lasting 120,000 ms keeps 59,999 ms on the first
            // day, and the second part gets 60,001 ms starting at 00:00:00.001. The total stays
            // 120,000.
            nextDay.setUsageTime(sessionEnd - DateUtils.toMillis(DateUtils.endOfDay(DateUtils.parseDate(startDay))));
            nextDay.setStartTime(DateUtils.toMillis(DateUtils.startOfDay(DateUtils.parseDate(endDay))));
            filtered.add(nextDay);
        }

        return filtered;
    }

    /**
     * Pairs each resume or pause event with the previous one, in the order the system returns
     * them. Only a resume followed by a pause of the same package becomes that app's session;
     * every other pair becomes a Happy Time gap.
     */
    private List<AppUsage> queryUsageEventsLegacy(long start, long end) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = usageStatsManager.queryEvents(start, end);
        List<AppUsage> result = new ArrayList<>();

        UsageEvents.Event lastEvent = null;
        while (events.hasNextEvent()) {
            // A fresh Event is needed each time because lastEvent keeps a reference to the
            // previous one; reusing one object would overwrite it.
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED
                    || event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                if (lastEvent != null) {
                    AppUsage model = new AppUsage();
                    if (lastEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED
                            && event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED
                            && Comparisons.equalsNullSafe(lastEvent.getPackageName(), event.getPackageName())) {
                        model.setPackageName(lastEvent.getPackageName());
                    } else {
                        model.setPackageName("Happy Time");
                    }
                    long timeDifference = event.getTimeStamp() - lastEvent.getTimeStamp();
                    model.setStartTime(lastEvent.getTimeStamp());
                    model.setUsageTime(timeDifference);
                    // Every app session is kept, but a Happy Time gap only when longer than
                    // minSessionMillis. A 1,500 ms gap is dropped and a 5,000 ms one is kept.
                    if (timeDifference > minSessionMillis && Comparisons.equalsNullSafe(model.getPackageName(), "Happy Time")
                            || !Comparisons.equalsNullSafe(model.getPackageName(), "Happy Time")) {
                        result.add(model);
                    }
                }
                // Only resume and pause events move lastEvent, so other event types between them
                // do not break a pair.
                lastEvent = event;
            }
        }
        return result;
    }

    // 按应用包名和日期分组初始化应用汇总
    public List<AppDigest> groupByPackageAndDate(List<AppUsage> list) {
        // The key is the package name followed by the start day in the default zone. Sessions are
        // not split here, so one crossing midnight counts wholly toward its start day.
        Map<String, AppDigest> map = new HashMap<>();
        for (AppUsage usage : list) {
            String dateString = DateFormats.getIsoDateFormat().format(new Date(usage.getStartTime()));
            if (map.containsKey(usage.getPackageName() + dateString)) {
                AppDigest appUsageDigest = map.get(usage.getPackageName() + dateString);
                // Each further session with the same key adds one visit and its length; three
                // 60,000 ms sessions give 3 visits and 180,000 ms.
                appUsageDigest.setVisitCount(appUsageDigest.getVisitCount() + 1);
                appUsageDigest.setUsageTime(appUsageDigest.getUsageTime() + usage.getUsageTime());
            } else {
                map.put(usage.getPackageName() + dateString, new AppDigest(usage.getPackageName(), dateString,
                        usage.getUsageTime(), 1));
            }
        }

        return new ArrayList<>(map.values());
    }

    // 获取应用使用数据
    public List<AppUsage> getUsages(long startTime, long endTime) {
        List<AppUsage> usages = new ArrayList<>();
        try {
            // API 29 and later use the modern path, older levels the legacy path. On any
            // exception, the trace is printed and an empty list is returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                usages = queryUsageEventsModern(startTime, endTime);
            } else {
                usages = queryUsageEventsLegacy(startTime, endTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return usages;
    }

    // 使用现代方法进行应用使用事件查询 Android Q 及以上
    public List<AppUsage> queryUsageEventsModern(long start, long end) {
        List<AppUsage> result = new ArrayList<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);


        // Events are split into activity resume/pause events and screen on/off events; screen
        // events get the Happy Time package and an empty class name.
        UsageEvents events = usageStatsManager.queryEvents(start, end);



        List<UsageEventModel> activityEvents = new ArrayList<>();
        List<UsageEventModel> screenEvents = new ArrayList<>();
        while (events.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED
                    || event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                activityEvents.add(new UsageEventModel(event.getEventType(), event.getClassName(), event.getPackageName(), event.getTimeStamp()));
            } else if (event.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE
                    || event.getEventType() == UsageEvents.Event.SCREEN_INTERACTIVE) {

                screenEvents.add(new UsageEventModel(event.getEventType(), "", "Happy Time", event.getTimeStamp()));
            }
        }


        // List.sort is stable, so sorting by time and then by package leaves each package's events
        // together in time order.
        activityEvents.sort((left, right) -> Comparisons.compareNullable(left.getTimeStamp(), right.getTimeStamp()));
        activityEvents.sort((left, right) -> Comparisons.compareNullable(left.getPackageName(), right.getPackageName()));



        for (int i = 1; i < activityEvents.size(); i++) {
            UsageEventModel event = activityEvents.get(i);
            UsageEventModel lastEvent = activityEvents.get(i - 1);
            // A session needs a resume directly followed, within the sorted list, by a pause of
            // the same activity class. For example, A resumed at 100, B resumed at 150 and A
            // paused at 200 give an A session at 100 lasting 100.
            if (lastEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED
                                && event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED
                                && Comparisons.equalsNullSafe(lastEvent.getClassName(), event.getClassName())) {
                AppUsage model = new AppUsage();
                model.setPackageName(lastEvent.getPackageName());
                model.setStartTime(lastEvent.getTimeStamp());
                // Set the usage time as the time difference
                long timeDifference = event.getTimeStamp() - lastEvent.getTimeStamp();
                model.setUsageTime(timeDifference);


                result.add(model);

            }

        }

        screenEvents.sort((left, right) -> Comparisons.compareNullable(left.getTimeStamp(), right.getTimeStamp()));

        result.sort((left, right) -> Comparisons.compareNullable(left.getStartTime(), right.getStartTime()));


        List<AppUsage> screenSessions = new ArrayList<>();


        // Each SCREEN_INTERACTIVE directly followed by SCREEN_NON_INTERACTIVE gives a Happy Time
        // span; consecutive events of one kind pair with nothing.
        for (int i = 1; i < screenEvents.size(); i++) {
            UsageEventModel event = screenEvents.get(i);
            UsageEventModel lastEvent = screenEvents.get(i - 1);
            if (lastEvent.getEventType() == UsageEvents.Event.SCREEN_INTERACTIVE
                    && event.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                AppUsage model = new AppUsage();
                model.setPackageName("Happy Time");
                model.setStartTime(lastEvent.getTimeStamp());
                // Set the usage time as the time difference
                long timeDifference = event.getTimeStamp() - lastEvent.getTimeStamp();
                model.setUsageTime(timeDifference);

                screenSessions.add(model);

            }

        }


        // Screen-on spans sit alongside app sessions and overlap them in time; the final sort by
        // start gives the order mergeAndSplitByDay expects.
        result.addAll(screenSessions);
        result.sort((left, right) -> Comparisons.compareNullable(left.getStartTime(), right.getStartTime()));
        return result;
    }


}
