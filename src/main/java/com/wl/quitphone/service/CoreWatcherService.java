/*
 * Foreground service that, while started, checks roughly every 50 ms which app is in front and
 * sends the user back to MainActivity when that app is not allowed. The front package is the
 * latest ACTIVITY_RESUMED event from the last 500 ms of usage events, or ForegroundApp's answer
 * when there is none. An app is allowed if it is a dialer package, contains "incallui", is in the
 * static temporary whitelist, or is on the focus or limit whitelist chosen by the start intent.
 * The static suppressChecks flag pauses redirects; addTempWhitelist raises it for 300 ms, and
 * create, start and destroy reset it.
 */
package com.wl.quitphone.service;

import android.app.Notification;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.analytics.BaseNotification;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.ForegroundApp;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.modules.activity.MainActivity;

import app.device.PolicyNavigator;

import java.util.HashSet;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 前台应用监测Service
 */

public class CoreWatcherService extends Service implements Runnable{

    /**
     * Static so that the static addTempWhitelist can schedule the 300 ms reset; each such call
     * clears all of its pending callbacks.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Drives the check loop; onStartCommand clears it before posting, so only one loop runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final String TAG = CoreWatcherService.class.getSimpleName();
    //是否是专注模式
    private boolean focusMode;
    //临时白名单
    private static final HashSet<String> tempWhitelist = new HashSet<>();
    /**
     * Dialer packages, refilled in onCreate and always allowed.
     */
    private static final HashSet<String> whitelistPkgs = new HashSet<>();

    /**
     * Shared by every instance and the static helpers. While it is true, disallowed apps are not
     * redirected, though allowed apps seen through resume events still call lockIfNeeded.
     */
    private static boolean suppressChecks = false;

    private void stopChecking() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also lifts suppression at once, even when a 300 ms reset is still pending.
     */
    public static void clearTempWhitelist(){
        if(tempWhitelist != null){
            tempWhitelist.clear();
            setSuppressChecks(false);
        }
    }

    private void loadWhitelist() {
        whitelistPkgs.clear();
        whitelistPkgs.addAll(AppHelper.getDialerPackages(this));
    }

    private void scheduleCheck() {
        handler.post(this);
    }

    private void launchMainActivity() {
        // Skipped while the app is already in front, so checks every 50 ms do not relaunch
        // MainActivity while it shows.
        if(BaseApp.isForeground()){
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_show_page", 1092);
        //必须加
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void checkForegroundApp() {
        // The next check is posted before any early return, so the loop continues even without
        // usage access and stops only through stopChecking.
        handler.postDelayed(this, 50);
        if (!ForegroundApp.hasUsageAccess()) {
            return;
        }
        UsageStatsManager manager = (UsageStatsManager) PolicyNavigator.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        //只容忍前500ms
        UsageEvents events = manager.queryEvents(time - 500, time);
        // Keyed by timestamp, so lastKey holds the newest event; two events with the same
        // timestamp keep only the later one read.
        SortedMap<Long, UsageEvents.Event> usageStatsMap = new TreeMap<>();
        SortedMap<Long, UsageEvents.Event> eventStatsMap = new TreeMap<>();
        while (events.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                usageStatsMap.put(event.getTimeStamp(), event);
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                eventStatsMap.put(event.getTimeStamp(), event);
            }
        }
        // Example: resumes of app A at t-400 and app B at t-100 within the window make B the
        // package checked.
        if (!usageStatsMap.isEmpty() && usageStatsMap.get(usageStatsMap.lastKey()) != null) {
            String curPkg = usageStatsMap.get(usageStatsMap.lastKey()).getPackageName();
            boolean isWhiteApp = whitelistPkgs.contains(curPkg)
                    || curPkg.contains("incallui")
                    || tempWhitelist.contains(curPkg)
                    || (focusMode ? AppWhiteListManager.getFocusWhiteList() : AppWhiteListManager.getLimitWhiteList()).contains(curPkg);
            if(isWhiteApp){
                FloatLockManager.lockIfNeeded();
            }else{
                if (!suppressChecks) {
                    redirectToFocus();
                    FloatLockManager.unlock();
                }
            }
            // Returning here means ForegroundApp is consulted only when no resume event fell
            // inside the 500 ms window.
            return;
        }
        // No recent resume event: fall back to the last known foreground package
        if (!suppressChecks) {
            // Unlike the branch above, this path is skipped entirely while suppressed and never
            // calls lockIfNeeded for allowed apps.
            String curPkg = ForegroundApp.getForegroundPackage();
            boolean isWhiteApp = whitelistPkgs.contains(curPkg)
                    || curPkg.contains("incallui")
                    || tempWhitelist.contains(curPkg)
                    || (focusMode ? AppWhiteListManager.getFocusWhiteList() : AppWhiteListManager.getLimitWhiteList()).contains(curPkg);
            if (!isWhiteApp) {
                redirectToFocus();
                FloatLockManager.unlock();
            }
        }
    }

    /**
     * Packages stay allowed until clearTempWhitelist is called. Each call restarts the 300 ms
     * timer, so calls at t=0 and t=200 end suppression at 500, not 300.
     */
    public static void addTempWhitelist(String... whitelist) {
        if (tempWhitelist != null) {
            for (String pkgName : whitelist) {
                tempWhitelist.add(pkgName);
            }
            //300 毫秒内不再检测检测
            setSuppressChecks(true);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> {
                setSuppressChecks(false);
            }, 300);
        }
    }

    public static void setSuppressChecks(boolean suppressChecks) {
        CoreWatcherService.suppressChecks = suppressChecks;
    }

    private void startForegroundNotification() {
        int basicNotifyId = 9005;
        Notification notification = BaseNotification.buildNotification();
        startForeground(basicNotifyId, notification);
    }

    /**
     * No relaunch while the focus float lock or the screen lock is active; callers still call
     * unlock afterwards in either case.
     */
    private void redirectToFocus() {
        if (!FloatLockManager.isFocusLocked()
                && !FloatLockManager.isScreenLocked()
        ){
            launchMainActivity();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        suppressChecks = false;
        loadWhitelist();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopChecking();
        // Passing true also removes the notification posted by startForegroundNotification.
        stopForeground(true);
        suppressChecks = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        suppressChecks = false;
        // A null intent or a missing extra both mean focus mode and the focus whitelist; only an
        // explicit false selects the limit whitelist.
        focusMode = intent == null || intent.getBooleanExtra("extra_is_focus_mode", true);
        startForegroundNotification();
        // Clearing pending checks first keeps a repeated start from running two loops at once.
        stopChecking();
        scheduleCheck();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void run() {
        checkForegroundApp();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
