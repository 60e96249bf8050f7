/*
 * Starts the usage services by hand in the app's order: a foreground start of JobHandlerService is
 * taken from the shadow application, built and started, and the two services it starts are read
 * back in order, UsageTimerService then AliveService. AliveService is created and its binder
 * registered so a bind to it connects, and then the ticker is built and started. The tests read
 * the ticker's AppUsageMonitor and notification, or turn on the daily limit and look for the lock
 * tip among the window manager's views.
 */
package com.wl.quitphone.backend.service;

import static com.wl.quitphone.TestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.backend.model.AppUsageMonitor;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The usage ticker, started through JobHandlerService as the Home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class UsageTimerServiceTest {
    @Rule public TestState state = new TestState();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A game is in front; the services start as HomeFragment starts them. */
    private ServiceController<UsageTimerService> startTicker() {
        // Grants usage access and overlay, then adds a foreground event one second ago for
        // com.example.game, the app the ticker should find in front.
        TestState.grantAll();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.game", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        app.startForegroundService(new Intent(app, JobHandlerService.class));
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService takes started intents in order; this first one is
        // JobHandlerService's own start.
        Intent job = shadowApp.getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(JobHandlerService.class, job).create().startCommand(0, 1);
        Intent timer = shadowApp.getNextStartedService();
        assertEquals(UsageTimerService.class.getName(), timer.getComponent().getClassName());
        // These two reads follow the order in which JobHandlerService starts the services; if that
        // order changes, both assertions fail.
        Intent alive = shadowApp.getNextStartedService();
        assertEquals(AliveService.class.getName(), alive.getComponent().getClassName());
        AliveService aliveService = Robolectric.buildService(AliveService.class, alive).create().startCommand(0, 1).get();
        // Without this registration a bindService to AliveService's component would not reach this
        // instance's binder.
        shadowApp.setComponentNameAndServiceForBindService(alive.getComponent(), aliveService.onBind(alive));

        return Robolectric.buildService(UsageTimerService.class, timer).create().startCommand(0, 1);
    }

    @Test
    public void countsTheSecondsOfTheAppInFront() {
        ServiceController<UsageTimerService> controller = startTicker();
        AppUsageMonitor usage = controller.get().getUsageModel();
        // Waits until the ticker has taken the game from the usage events as the app in front.
        waitFor(() -> "com.example.game".equals(usage.getCurrentPackage()));
        long counted = usage.getVisibleUsage();
        // Usage is in milliseconds: two more seconds must be counted after the first reading, on
        // the real clock.
        waitFor(() -> usage.getVisibleUsage() >= counted + 2000);
        // the sticky usage notification keeps it in the foreground and shows the time used today
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        for (RemoteViews views : new RemoteViews[] {notification.contentView, notification.bigContentView}) {
            // Both the normal and the expanded layout are inflated and must start with the
            // run-time text; the empty argument leaves only the fixed prefix to compare.
            TextView title = views.apply(app, null).findViewById(R.id.content_title);
            assertTrue(title.getText().toString().startsWith(app.getString(R.string.app_run_time, "")));
        }
        // destroy stops the ticker so its work does not carry into the next test.
        controller.destroy();
    }

    @Test
    public void locksTheScreenOnceTheDailyLimitIsUsedUpAndStepsAsideForAnExemptApp() {
        // the limit switch on the Home tab, with a goal of two seconds
        FocusSettings.setScreenUseLimitModeSettingOpen(true);
        // The goal is stored as the string "2000", two seconds, used up within the first ticks.
        AppPrefs.setDailyGoalValue(app, "2000");
        ServiceController<UsageTimerService> controller = startTicker();

        waitFor(() -> lockTip() != null);
        // The tip shows zero_point inside the tip_screen_lock text.
        assertEquals(app.getString(R.string.tip_screen_lock, app.getString(R.string.zero_point)), lockTip().getText().toString());

        // The system's own screen ("android") is never locked; the game comes back and goes again
        // before the lock's next layout pass.
        UsageTimerService service = controller.get();
        for (String front : new String[] {"android", "com.example.game", "android"}) {
            // recordUsage gets three app settings in a row, as on three ticks; ending on "android"
            // must leave no lock tip attached.
            service.recordUsage(service.getUsageRepository().getAppSettings(front));
        }
        // findViewById also finds hidden views, so null means no attached window still holds the
        // tip.
        assertNull(lockTip());
        controller.destroy();
    }

    private TextView lockTip() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Returns the tip from the first window that contains R.id.tv_lock_tip, or null when none
        // does.
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.tv_lock_tip) != null) {
                return view.findViewById(R.id.tv_lock_tip);
            }
        }
        return null;
    }
}
