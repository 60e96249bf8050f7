/*
 * Sends the boot-completed broadcast to the application, drains the main looper so the receiver
 * runs, and checks that the next service started is CoreRemindService. The TestState rule leaves
 * no plan stored, so the title extra carries the app's name.
 */
package com.wl.quitphone.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wl.quitphone.TestState;
import com.wl.quitphone.service.CoreRemindService;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After boot the plan notification service starts, here with no plan: the app's name. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    @Rule public TestState state = new TestState();

    @Test
    public void bootStartsThePlanNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Robolectric delivers broadcasts through the main looper; without this idle no service
        // would have been started yet.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records service starts without running them, so the test inspects the queued
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreRemindService.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name_), started.getStringExtra("extra_title"));
    }
}
