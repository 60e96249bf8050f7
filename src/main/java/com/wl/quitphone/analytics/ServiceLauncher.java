/*
 * Starts and stops the watcher and remind services, passing them their inputs as intent extras.
 * From Android O on, both are started as foreground services, which have to call startForeground
 * soon after starting. showPlanNotification builds the remind service's title and text from a
 * FocusPlan. It marks the plan as running when the current time falls between its start and end
 * times today.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import app.device.PolicyNavigator;

import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.service.CoreRemindService;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.toolbox.quitphone.R;

import java.util.Date;

public class ServiceLauncher {

    public static void startWatcherService(Context context, boolean isFocusMode) {
        Intent coreWatchIntent = new Intent(context, CoreWatcherService.class);
        // This flag is the only input the watcher gets from here.
        coreWatchIntent.putExtra("extra_is_focus_mode", isFocusMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(coreWatchIntent);
        } else {
            context.startService(coreWatchIntent);
        }
    }

    public static void startRemindService(Context context, CharSequence title, CharSequence subTitle) {
        Intent intent = new Intent(context, CoreRemindService.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_desc", subTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void showTodayNotification(Context context) {
        // getNextPlan may give null, which showPlanNotification handles by showing the app name
        // with empty text.
        FocusPlan plan = FocusPlanManager.getNextPlan();
        showPlanNotification(context,plan);
    }

    public static void showPlanNotification(Context context, FocusPlan plan){
        String title, desc;
        if (plan != null) {
            // The plan's HH:mm times are combined with today's date. For a 09:00 to 10:30 plan
            // checked at 09:15, start <= cur < end holds, so the running prefix is added.
            String day = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
            title = "今天 【" + day + "】" + plan.getStartTime() + "-" + plan.getEndTime();
            long start = com.blankj.utilcode.util.TimeUtils.string2Date(day + " " + plan.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
            long end = com.blankj.utilcode.util.TimeUtils.string2Date(day + " " + plan.getEndTime(), "yyyy-MM-dd HH:mm").getTime();
            long cur = System.currentTimeMillis();
            String prefix = "";
            // If a plan's end time is earlier than its start, end < start and the plan is never
            // marked as running.
            if (cur >= start && cur < end) {
                prefix = "【正在执行任务】";
            }
            desc = prefix + plan.getTitle();
            CharSequence content = desc;
            if (!TextUtils.isEmpty(prefix)) {
                // Only the prefix part of desc gets the color; the plan title keeps the default
                // color.
                content = SpanUtils.colorSpans(Color.parseColor("#FF2C8BEB"), desc, prefix);
            }
            ServiceLauncher.startRemindService(context, title, content);
        } else {
            // With no plan, the notification shows just the app name.
            title = PolicyNavigator.getAppContext().getString(R.string.app_name_);
            desc = "";
            ServiceLauncher.startRemindService(context, title, desc);
        }
    }

    //停止watcher服务
    public static void stopWatcherService(Context context) {
        Intent i = new Intent(context, CoreWatcherService.class);
        // Only the watcher is stopped; the remind service started above keeps running.
        context.stopService(i);
    }
}
