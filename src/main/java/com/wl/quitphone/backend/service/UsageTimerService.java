/*
 * Foreground service that samples the foreground app once a second. Each sample becomes usage
 * counts, a lock-overlay check and a refreshed sticky notification. A background loop reads the
 * latest foreground package from UsageStatsManager and hands it to the main thread. There
 * recordUsage loads that package's settings, updates the AppUsageMonitor and calls saveAndNotify.
 * The loop runs while usageStatsManager is non-null, a receiver logs screen unlocks, and a two-way
 * binding with AliveService restarts either side when its link drops.
 */
package com.wl.quitphone.backend.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.AppUsageMonitor;
import com.wl.quitphone.backend.model.PhoneUnlock;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.repository.AppUsageManager;
import com.wl.quitphone.usage.Comparisons;
import com.wl.quitphone.usage.DateUtils;
import com.wl.quitphone.usage.DurationFormatter;
import com.blankj.utilcode.util.ServiceUtils;
import com.wl.quitphone.base.usage.locale.LocaleContextHelper;
import com.wl.quitphone.event.ResetEvent;
import com.wl.quitphone.service.GuardAidl;
import com.wl.toolbox.quitphone.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Date;
import java.util.Locale;

import net.common.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;

public class UsageTimerService extends Service {
    /**
     * Locale-wrapped context set in onCreate and replaced by the first createConfigurationContext
     * call.
     */
    public Context appContext;
    public AppUsageMonitor usageModel;
    public AppUsageManager usageRepository;
    private NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "appUsageChannel");
    private boolean configApplied = true;
    private boolean baseAttached = true;
    /**
     * Volatile because the polling loop reads it on an io thread while the main thread may clear
     * it. Null ends the loop and makes getForegroundPackage return null.
     */
    private volatile UsageStatsManager usageStatsManager;
    private TimerBinder binder;
    private NotificationManager notificationManager;
    /**
     * Millis of the last recorded unlock. Starting at 0 lets the first unlock pass the debounce.
     */
    private long lastScreenTime;
    private boolean serviceBound;
    private PowerManager powerManager;
    private final ServiceConnection aliveConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                if (UsageTimerService.this.binder != null) {
                    GuardAidl.Stub.asInterface(binder).onGuardCommand("title", "desc", R.mipmap.ic_launcher);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // If the link to AliveService drops while this service is still running, AliveService is
        // started and bound again.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (ServiceUtils.isServiceRunning("com.wl.quitphone.backend.service.UsageTimerService")) {
                UsageTimerService.this.startService(new Intent(UsageTimerService.this, AliveService.class));
                UsageTimerService.this.serviceBound = UsageTimerService.this.bindService(new Intent(UsageTimerService.this, AliveService.class), UsageTimerService.this.aliveConnection, Context.BIND_ABOVE_CLIENT);
            }

        }
    };
    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Debounces by 2000 ms. With lastScreenTime at 10,000, a broadcast at 11,500 is
            // dropped, and one at 12,500 records a PhoneUnlock stamped with the current time.
            if (DateUtils.toMillis(new Date()) - UsageTimerService.this.getLastScreenTime() > 2000L) {
                UsageTimerService.this.setLastScreenTime(DateUtils.toMillis(new Date()));
                UsageTimerService.this.getUsageRepository().recordUnlock(new PhoneUnlock());
            }

        }
    };

    /**
     * Backs the expanded view's dismiss button. Request code 0 keeps it apart from the content
     * intent, which uses 60.
     */
    private PendingIntent createDismissIntent() {
        return PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void startPolling() {
        // Emits once per second: a package name to record, "1" to stop the service, or "2", which
        // the observer ignores.
        Observable.<String>create(emitter -> {
            // Non-zero once a tick has passed; the manager is then re-fetched before emitting.
            int refreshManager = 0;

            // The loop checks this once per tick, so it can run one more tick after the main
            // thread clears the manager.
            while (this.usageStatsManager != null) {
                Thread.sleep(1000L);
                String currentPackage = this.getForegroundPackage();
                PowerManager powerMgr = this.powerManager;
                // Without a PowerManager the loop sends the stop signal, and may send it again,
                // until the main thread clears the manager.
                if (powerMgr == null) {
                    emitter.onNext("1");
                } else {
                    // Samples only while the screen is interactive and a package is known, so
                    // screen-off time adds nothing to the counters.
                    if (currentPackage != null && powerMgr != null && powerMgr.isInteractive()) {
                        // Not while the manager has been cleared to end the loop.
                        if (refreshManager != 0 && this.usageStatsManager != null) {
                            this.usageStatsManager = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);
                            refreshManager = 0;
                        }
                        emitter.onNext(currentPackage);
                    }

                    if (refreshManager == 0) {
                        refreshManager = 1;
                    }
                }

                emitter.onNext("2");
            }

            if (DateUtils.getSeconds(new Date()) == 0) {
                this.onNewDay();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            // Any error, including an interrupted sleep, ends the stream and is dropped, so
            // polling stops without a retry.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String message) {
                // The stop signal first clears the manager so the loop exits, then ends the
                // service.
                if ("1".equals(message)) {
                    UsageTimerService.this.usageStatsManager = null;
                    UsageTimerService.this.stopSelf();
                } else if (!"2".equals(message)) {
                    UsageTimerService.this.recordUsage(UsageTimerService.this.getUsageRepository().getAppSettings(message));
                }

            }
        });
    }

    public void onNewDay() {

    }

    /**
     * Applies the app's settings to the overlay only when all of these hold: the overlay is not
     * showing, limit mode is on, the package is outside the limit whitelist, and visible usage has
     * reached the daily goal. For example, with a goal of 3,600,000 and visible usage at
     * 3,600,000, the check passes.
     */
    private void saveAndNotify(AppSettings appSettings) {
        if (getUsageModel().isAllowed(appSettings)) {
            if (FocusSettings.isScreenUseLimitModeSettingOpen() && !AppWhiteListManager.getLimitWhiteList().contains(appSettings.packageName)) {
                if (this.getUsageModel().getVisibleUsage() >= AppPrefs.getDailyGoalValue(this)) {
                    this.getUsageModel().getUsageChecker().applyAppSettings(appSettings);
                }
            }
        }
        try {
            // Uses the same id as startForeground, so each tick replaces the foreground
            // notification instead of adding a new one. Failures are ignored.
            this.notificationManager.notify(13691, this.buildNotification());
        } catch (Throwable e) {
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Runs only once. It wraps the base context with the saved app language so resources
        // resolve in that locale.
        if (this.baseAttached) {
            if (context != null) {
                super.attachBaseContext(LocaleContextHelper.wrapLocale(context, new Locale(AppPrefs.getAppLanguage(context))));
            } else {
                super.attachBaseContext(this.appContext);
            }

            this.baseAttached = false;
        }

    }

    @Override
    public Context createConfigurationContext(Configuration configuration) {
        // Only the first call builds a context: it copies the base configuration, sets the saved
        // language and stores the result as appContext. Later calls ignore their argument and
        // return that stored context.
        if (this.configApplied) {
            configuration.setTo(this.getBaseContext().getResources().getConfiguration());
            configuration.setLocale(new Locale(AppPrefs.getAppLanguage(this)));
            this.setAppContext(super.createConfigurationContext(configuration));
            this.configApplied = false;
        }

        return this.getAppContext();
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public long getLastScreenTime() {
        return this.lastScreenTime;
    }

    public AppUsageManager getUsageRepository() {
        return this.usageRepository;
    }

    public AppUsageMonitor getUsageModel() {
        return this.usageModel;
    }

    /**
     * Reads the monitor's visible usage, so usageModel must be set before the first call. onCreate
     * sets it before startForeground.
     */
    public Notification buildNotification() {
        ContextWrapper localized = LocaleContextHelper.wrapLocale(this, new Locale(AppPrefs.getAppLanguage(this)));
        AppPrefs.getDayStartMillis(this);
        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.sticky_notification_usage);
        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.sticky_notification_usage_expanded);
        contentView.setImageViewResource(com.bun.miitmdid.R.id.image, R.mipmap.ic_launcher);
        expandedView.setImageViewResource(com.bun.miitmdid.R.id.image, R.mipmap.ic_launcher);
        contentView.setTextViewText(R.id.content_title, localized.getString(R.string.app_run_time, DurationFormatter.formatDurationWithHours(this, this.getUsageModel().getVisibleUsage())));
        expandedView.setTextViewText(R.id.content_title, localized.getString(R.string.app_run_time, DurationFormatter.formatDurationWithHours(this, this.getUsageModel().getVisibleUsage())));
        expandedView.setOnClickPendingIntent(R.id.dismissButton, this.createDismissIntent());

        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added only there.
        PendingIntent contentIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(
                this,
                60,
                new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                :
                PendingIntent.getActivity(
                this,
                60,
                new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = this.notificationBuilder;
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(expandedView);
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();
        // The channel is registered on every build. Creating it again with the same id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("appUsageChannel", "App Usage", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("App Usage");
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return notification;
    }

    /**
     * Runs once per emitted sample, so each call adds one second. Null settings are skipped
     * without counting.
     */
    public void recordUsage(AppSettings appSettings) {

        if (appSettings == null) {
            return;
        }

        String currentDate =  DateUtils.formatSlashDate(new Date());
        // On a new calendar date, the daily and visible totals are zeroed, the date is saved,
        // ResetEvent is posted and the overlay is hidden. That tick itself is not counted.
        if (!Comparisons.equalsNullSafe(currentDate, AppPrefs.getLockDate(this))) {
            this.getUsageModel().setDailyUsage(0L);
            this.getUsageModel().setVisibleUsage(0L);

            AppPrefs.setLockDate(this, currentDate);
            EventBus.getDefault().post(new ResetEvent());

            this.getUsageModel().stopTracking();

        } else {
            this.getUsageModel().setDailyUsage(this.getUsageModel().getDailyUsage() + 1000L);
            this.getUsageModel().setSessionUsage(this.getUsageModel().getSessionUsage() + 1000L);
            // Time spent in this app counts toward the daily and session totals but not toward
            // visible usage.
            if (! appSettings.packageName.equals(getPackageName())) {
                this.getUsageModel().setVisibleUsage(this.getUsageModel().getVisibleUsage() + 1000L);
            }

            // Re-syncs from the repository when visible usage is zero or the foreground package
            // has changed. The package check uses equalsMaybeIgnoreCase with its flag true. Ticks
            // in between are plain increments.
            if (this.getUsageModel().getVisibleUsage() == 0L || !Comparisons.equalsMaybeIgnoreCase(appSettings.packageName, this.getUsageModel().getCurrentPackage(), true)) {
                this.getUsageModel().onTimeChanged(System.currentTimeMillis());
                this.getUsageModel().handleForegroundApp(appSettings.packageName);

                this.getUsageRepository().refreshUsage();
                long todayStartMillis = AppPrefs.getDayStartMillis(this);
                // The total is taken over a fixed 86,400,000 ms window from the saved day start.
                // Per-package usage is queried only up to now.
                long todayEndMillis = todayStartMillis + 24 * 60 * 60 * 1000L;

                long appUsageToday = this.getUsageRepository().getUsageForPackage(todayStartMillis, DateUtils.toMillis(new Date()), appSettings.packageName);
                // Only positive results overwrite the counters, so an empty result keeps the
                // tick-based totals.
                if (appUsageToday > 0) {
                    this.getUsageModel().setDailyUsage(appUsageToday);
                }

                long totalUsageTime = this.getUsageRepository().getUsageTotal(todayStartMillis, todayEndMillis);
                if (totalUsageTime > 0) {
                    this.getUsageModel().setVisibleUsage(totalUsageTime);
                }
            }

            // LiveData delivers synchronously here, before currentPackage changes, so observers
            // still see the previous app in getCurrentPackage.
            this.getUsageModel().getSettingsLiveData().setValue(appSettings);
            this.getUsageModel().setCurrentPackage(appSettings.packageName);
            saveAndNotify(appSettings);
        }
    }

    /**
     * Keeps the package of the latest MOVE_TO_FOREGROUND event from the last hour. With no such
     * event it returns the monitor's current package, which starts empty.
     */
    public String getForegroundPackage() {
        UsageStatsManager manager = this.usageStatsManager;
        if (manager != null) {
            UsageEvents events = manager.queryEvents(System.currentTimeMillis() - 60 * 60 * 1000L, System.currentTimeMillis());
            String lastPackage = "";

            while (events.hasNextEvent()) {
                UsageEvents.Event event = new UsageEvents.Event();
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    lastPackage = event.getPackageName();
                }
            }

            return lastPackage.length() == 0 ? this.getUsageModel().getCurrentPackage() : lastPackage;
        } else {
            return null;
        }
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }

    @Override
    public void onCreate() {
        // Order matters: the monitor must exist before startForeground builds the notification.
        // usageStatsManager and notificationManager must be set before startPolling, because a
        // null usageStatsManager ends the loop at once.
        super.onCreate();
        if (this.binder == null) {
            this.binder = new TimerBinder();
        }

        setAppContext( LocaleContextHelper.wrapLocale(this, new Locale(AppPrefs.getAppLanguage(this))));
        setUsageRepository(new AppUsageManager( getApplication()));
        setUsageModel(new AppUsageMonitor( this));

        try {
            this.startForeground(13691, this.buildNotification());
        } catch (Throwable e) {
        }

        this.usageStatsManager = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);

        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        this.powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        this.startPolling();
        this.registerReceiver(this.unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        // Clearing usageStatsManager stops the polling loop at its next check. The unbind and
        // unregister steps swallow errors so shutdown always completes.
        if (this.aliveConnection != null) {
            try {
                if (this.serviceBound) {
                    this.unbindService(this.aliveConnection);
                }
            } catch (Exception e) {
            }
        }

        this.usageStatsManager = null;
        this.getUsageModel().stopTracking();
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.cancelAll();
        }

        try {
            this.unregisterReceiver(this.unlockReceiver);
        } catch (Throwable e) {
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start binds to AliveService again and records whether it worked. START_STICKY
            // asks the system to recreate the service after it is killed.
            this.serviceBound = this.bindService(new Intent(this, AliveService.class), this.aliveConnection, Context.BIND_ABOVE_CLIENT);
        } catch (Exception e) {
        }

        return START_STICKY;
    }

    public void setLastScreenTime(long value) {
        this.lastScreenTime = value;
    }

    public void setUsageRepository(AppUsageManager repository) {
        this.usageRepository = repository;
    }

    public void setUsageModel(AppUsageMonitor model) {
        this.usageModel = model;
    }


    private static final class TimerBinder extends GuardAidl.Stub {

        @Override
        public void onGuardCommand(String title, String desc, int iconId) throws RemoteException {
        }
    }
}
