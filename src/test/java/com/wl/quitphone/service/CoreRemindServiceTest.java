/*
 * Inserts an open plan whose window covers nearly the whole day, then lets the app start its
 * reminder service the way it normally does. The test builds that service from the queued intent,
 * because Robolectric only records service starts. Running it must lock focus, start the watcher
 * service and show a foreground notification naming the plan. Ending the session afterwards must
 * stamp the plan as completed and leave no current plan.
 */
package com.wl.quitphone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.dao.FocusPlanDao;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The plan reminder, started as the app starts it, begins a planned focus session; ending it marks the plan done. */
@RunWith(RobolectricTestRunner.class)
public class CoreRemindServiceTest {
    @Rule public TestState state = new TestState();

    @Test
    public void startsThePlanThatIsDueNow() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestState.awayFromMidnight();
        FocusPlan plan = new FocusPlan();
        plan.setTitle("读书");
        plan.setOpen(true);
        // Every repeat digit is set and the window runs 00:00–23:59, so the plan is due whenever
        // the test runs.
        plan.setRepeatMode("0123456");
        plan.setStartTime("00:00");
        plan.setEndTime("23:59");
        FocusPlanDao dao = BaseRoomDatabase.getInstance(app).getFocusPlanDao();
        dao.insert(plan);
        // Reloaded after the insert so the manager's plan list includes the new row before the
        // reminder looks for the current plan.
        FocusPlanManager.loadPlans(app);

        ServiceLauncher.showTodayNotification(app);
        ShadowApplication shadowApp = shadowOf(app);
        // showTodayNotification only queues this start intent; nothing has run yet, as the
        // unlocked state on the next line confirms.
        Intent remind = shadowApp.getNextStartedService();
        assertEquals(CoreRemindService.class.getName(), remind.getComponent().getClassName());
        assertFalse(FloatLockManager.isFocusLocked());
        ServiceController<CoreRemindService> reminder =
                Robolectric.buildService(CoreRemindService.class, remind).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FloatLockManager.isFocusLocked());
        // The reminder itself starts the watcher, so it is the next queued service after the
        // reminder's own intent was taken.
        assertEquals(CoreWatcherService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        Notification shown = shadowOf(reminder.get()).getLastForegroundNotification();
        // The foreground notification text ends with the running-task marker followed by the
        // plan's title.
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("【正在执行任务】读书"));
        reminder.destroy();

        // as the overlay's stop button ends it (the session is process-wide)
        CoreRemindService.endCurrentPlan();
        // The same call the overlay tests use in tearDown, so the lock does not carry into other
        // tests.
        FloatLockManager.startLock(true);
        // A completion time above zero shows that ending the session wrote back to the stored
        // plan.
        assertTrue(dao.getAll().get(0).getLastCompletedTime() > 0);
        assertNull(FocusPlanManager.getCurrentPlan(System.currentTimeMillis()));
    }
}
