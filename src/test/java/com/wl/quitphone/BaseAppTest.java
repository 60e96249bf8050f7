/*
 * Drives BaseApp directly under Robolectric, with TestState giving fresh preferences and
 * TestServer recording the ad events the app sends. The first test calls the static initSdks twice
 * and counts the server's events across both calls. The second pauses and resumes an activity
 * around onTrimMemory and shifts the private static backgroundSince field to fake the time spent
 * away, then checks which activity the application starts on resume.
 */
package com.wl.quitphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.wl.quitphone.modules.activity.BatterySettingActivity;
import com.wl.quitphone.network.TestServer;

import net.common.activity.SplashActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the application object does: the SDK start after consent, and the splash after a long absence. */
@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {
    @Rule public TestState state = new TestState();
    @Rule public TestServer test = new TestServer();

    @Test
    public void sdkStartStoresTheOaidAndReportsANewUserOnceAndEveryOpen() {
        BaseApp.initSdks();
        // The reports arrive from other threads, so waitFor runs the main looper until the server
        // has seen two events; it fails after twenty seconds.
        TestState.waitFor(() -> test.server.getAdEvents().size() == 2);
        // the two reports go out on their own requests, in either order
        assertEquals(new HashSet<>(Arrays.asList("1001001", "1001002")), new HashSet<>(test.server.getAdEvents()));
        // the OAID SDK stand-in has no certificate (the server serves none): the error is what is stored
        assertEquals("ERROR:download cert error", SPUtils.getInstance().getString("save_oaid"));

        // A second start on the same preferences: the count grows from two to three and the new
        // event is 1001002, so 1001001 is not sent again.
        BaseApp.initSdks();
        TestState.waitFor(() -> test.server.getAdEvents().size() == 3);
        assertEquals("1001002", test.server.getAdEvents().get(2));
    }

    @Test
    public void splashComesBackOnlyAfterALongTimeInTheBackground() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        ActivityController<BatterySettingActivity> controller = Robolectric.buildActivity(BatterySettingActivity.class).setup();
        controller.pause();
        // TRIM_MEMORY_UI_HIDDEN is the level an app gets once none of its UI is visible; here it
        // marks the start of the time in the background.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.resume();
        // A short absence starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.pause();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // eleven minutes pass (the default interval is ten)
        Field since = BaseApp.class.getDeclaredField("backgroundSince");
        since.setAccessible(true);
        // backgroundSince is static (read and written with a null target), so moving it back
        // 660,000 ms makes the resume see eleven minutes gone without waiting.
        since.setLong(null, since.getLong(null) - 11 * 60_000L);
        controller.resume();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The start comes from the application context, which has no activity task, so the intent
        // carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
