package com.wl.quitphone.backend.service;

import static com.wl.quitphone.network.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.wl.quitphone.backend.model.AppUsageMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The usage ticker, started through JobHandlerService as the Home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class UsageTimerServiceTest {

    @Test
    public void countsTheSecondsOfTheAppInFront() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.game", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        app.startForegroundService(new Intent(app, JobHandlerService.class));
        ShadowApplication shadowApp = shadowOf(app);
        Intent job = shadowApp.getNextStartedService();
        Robolectric.buildService(JobHandlerService.class, job).create().startCommand(0, 1);
        Intent timer = shadowApp.getNextStartedService();
        assertEquals(UsageTimerService.class.getName(), timer.getComponent().getClassName());
        Intent alive = shadowApp.getNextStartedService();
        assertEquals(AliveService.class.getName(), alive.getComponent().getClassName());
        AliveService aliveService = Robolectric.buildService(AliveService.class, alive).create().startCommand(0, 1).get();
        shadowApp.setComponentNameAndServiceForBindService(alive.getComponent(), aliveService.onBind(alive));

        ServiceController<UsageTimerService> controller = Robolectric.buildService(UsageTimerService.class, timer).create().startCommand(0, 1);
        AppUsageMonitor usage = controller.get().getUsageModel();
        waitFor(() -> "com.example.game".equals(usage.getCurrentPackage()));
        long counted = usage.getVisibleUsage();
        waitFor(() -> usage.getVisibleUsage() >= counted + 2000);
        // the sticky usage notification keeps it in the foreground
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        controller.destroy();
    }
}
