/*
 * Starts the focus watcher the way a focus session does, with one app on the whitelist, and feeds
 * it foreground events through the shadow UsageStatsManager. A resumed app that is not on the
 * whitelist must make the watcher start MainActivity on the focus page. A later whitelisted app
 * must not cause any launch. The app's own foreground flag is forced off first, so the watcher
 * cannot take the app for the one in front.
 */
package com.wl.quitphone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.modules.activity.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The focus watcher, started as a focus session starts it. */
@RunWith(RobolectricTestRunner.class)
public class CoreWatcherServiceTest {

    @Test
    public void bringsTheAppBackOverAnAppNotOnTheWhitelist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is not in front (a static that activities of earlier tests in this JVM leave set)
        Field foreground = BaseApp.class.getDeclaredField("foreground");
        // setAccessible lets the test write the field whatever its declared access; the null
        // target works because the field is static.
        foreground.setAccessible(true);
        foreground.set(null, false);
        TestState.grantAll();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        AppWhiteListManager.addFocusApp("com.example.maps");
        ServiceLauncher.startWatcherService(app, true);
        ShadowApplication shadowApp = shadowOf(app);
        ServiceController<CoreWatcherService> watcher =
                Robolectric.buildService(CoreWatcherService.class, shadowApp.getNextStartedService()).create().startCommand(0, 1);

        // Stamped 1 ms in the past so the event already lies inside any query window that ends at
        // the current time.
        usage.addEvent("com.example.game", System.currentTimeMillis() - 1, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // 1092 is the extra value that MainActivity maps to the focus tab, as SplashActivityTest's
        // showPageExtraPicksTheTab shows.
        assertEquals(1092, back.getIntExtra("extra_show_page", 0));

        // Makes the next event's timestamp strictly later than the game's, so maps is the most
        // recent resumed app.
        Thread.sleep(5);
        usage.addEvent("com.example.maps", System.currentTimeMillis() - 1, UsageEvents.Event.ACTIVITY_RESUMED);
        // Advances the looper clock 50 ms and runs whatever the watcher posted in that time, so a
        // missed launch is not just a check that never ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNull(shadowApp.getNextStartedActivity());
        watcher.destroy();
    }
}
