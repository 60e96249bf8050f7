/*
 * Foreground service that polls every 5 seconds on the main thread to start a focus plan when one
 * is due. Each run re-posts today's notification if the date has changed since the previous run.
 * If no plan is active and the float lock is off, it asks FocusPlanManager for the current plan.
 * When it finds one, it stores the plan in the static currentPlan, starts the watcher service in
 * focus mode, shows the plan notification and the lock float, and reports entering focus.
 * endCurrentPlan stamps and saves that plan and clears it, which lets a later run pick the next
 * plan.
 */
package com.wl.quitphone.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.analytics.TextNotification;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import app.device.PolicyNavigator;
import app.device.VipStatus;

import java.util.Date;

/**
 * 专注计划提醒Service，负责拉起前台应用检测Service
 */

public class CoreRemindService extends Service implements Runnable{

    /**
     * Static so that endCurrentPlan can reach it; while it is non-null, run starts no other plan.
     */
    private static FocusPlan currentPlan;
    private int runCount;
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = CoreRemindService.class.getSimpleName();
    /**
     * Time of the previous run, compared by calendar date to notice a change of day.
     */
    private long lastCheckTime;

    /**
     * Runs on every start command; with a null intent, startForeground is skipped and no
     * notification is built.
     */
    private void startForegroundNotification(Intent intent) {
        if (intent != null) {
            int basicNotifyId = 9003;
            Notification notification = TextNotification.buildNotification(
                    intent.getCharSequenceExtra("extra_title"),
                    intent.getCharSequenceExtra("extra_desc")
            );
            startForeground(basicNotifyId, notification);
        }
    }

    /**
     * Saves the completion time both through FocusPlanManager and through the Room DAO, then
     * clears currentPlan (even if it was already null) and refreshes today's notification.
     */
    public static void endCurrentPlan() {
        if (currentPlan != null) {
            TextUtils.isEmpty(currentPlan.getRepeatMode());
            currentPlan.setLastCompletedTime(System.currentTimeMillis());
            FocusPlanManager.updatePlan(currentPlan);
            BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().update(currentPlan);
        }
        currentPlan = null;
        ServiceLauncher.showTodayNotification(PolicyNavigator.getAppContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lastCheckTime = System.currentTimeMillis();
        // The first check runs immediately rather than after 5 s; onDestroy removes every posted
        // callback, which ends the loop.
        handler.post(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        runCount++;
        // Example: a previous run at 23:59:58 and this run at 00:00:03 give different date
        // strings, so today's notification is re-posted once after midnight.
        String lastCheckDate = TimeUtils.date2String(new Date(lastCheckTime), "yyyy-MM-dd");
        String today = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        if (!lastCheckDate.equals(today)) {
            ServiceLauncher.showTodayNotification(PolicyNavigator.getAppContext());
        }
        lastCheckTime = System.currentTimeMillis();
        if (currentPlan == null && !FloatLockManager.isFocusLocked()) {
            FocusPlan plan = FocusPlanManager.getCurrentPlan(System.currentTimeMillis());
            if (plan != null){
                currentPlan = plan;
                String nowDate = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
                // Plan times are HH:mm strings joined to today's date; for example, "09:00"
                // becomes today at 09:00 in millis. These bounds are passed to the lock float.
                long startTime = TimeUtils.string2Date(nowDate + " " + plan.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
                long endTime = TimeUtils.string2Date(nowDate + " " + plan.getEndTime(), "yyyy-MM-dd HH:mm").getTime();
                ServiceLauncher.startWatcherService(PolicyNavigator.getAppContext(), true);
                ServiceLauncher.showPlanNotification(PolicyNavigator.getAppContext(), plan);
                FloatLockManager.showLockFloat(PolicyNavigator.getAppContext(), startTime, endTime);
                // The reported flag is true only when the VIP level is exactly 1.
                UsageEventReporter.reportFocusStateEntered(VipStatus.getVipLevel() == 1);
            }
        }
        handler.postDelayed(this, 5000);//5秒
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
