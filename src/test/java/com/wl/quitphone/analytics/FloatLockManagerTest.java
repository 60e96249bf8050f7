/*
 * Exercises FloatLockManager's static lock state against Robolectric's window manager. The first
 * test shows a 25-minute lock, takes it as the newest added window, and walks it through
 * lockIfNeeded, unlock and startLock(false), checking the view's visibility and isFocusLocked
 * after each call. The second turns on sayings with a one-minute interval and, for two lock
 * styles, closes the lock and checks that the main looper has nothing left scheduled.
 */
package com.wl.quitphone.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.wl.quitphone.TestState;
import com.wl.quitphone.bean.saying.SayingConfig;
import com.wl.quitphone.widget.customer.FocusLockFloatView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** The focus lock: a full-screen window over other apps, hidden while an allowed app is in front. */
@RunWith(RobolectricTestRunner.class)
public class FloatLockManagerTest {
    @Rule public TestState state = new TestState();

    @Test
    public void focusLockCoversOtherAppsStepsAsideAndComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        long now = System.currentTimeMillis();

        FloatLockManager.showLockFloat(app, now, now + 25 * 60 * 1000L);

        List<View> windows = ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
        // The lock is taken to be the last window added, so the check relies on showLockFloat
        // adding its view last.
        View lock = windows.get(windows.size() - 1);
        assertTrue(lock instanceof FocusLockFloatView);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) lock.getLayoutParams();
        // TYPE_APPLICATION_OVERLAY with MATCH_PARENT both ways is what lets the window cover other
        // apps entirely.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertTrue(FloatLockManager.isFocusLocked());

        // Here lockIfNeeded hides the view (GONE) and clears isFocusLocked, and unlock below shows
        // it again; the test checks them in this order.
        FloatLockManager.lockIfNeeded();
        assertEquals(View.GONE, lock.getVisibility());
        assertFalse(FloatLockManager.isFocusLocked());

        FloatLockManager.unlock();
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(FloatLockManager.isFocusLocked());

        // startLock(false) removes the view from the window manager altogether, not only hiding
        // it.
        FloatLockManager.startLock(false);
        assertFalse(((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews().contains(lock));
        assertFalse(FloatLockManager.isFocusLocked());
    }

    @Test
    public void closedLockLeavesNoClockOrSayingTimerRunning() {
        SayingConfig sayings = new SayingConfig();
        sayings.setIsEnable(1);
        // With a one-minute interval a saying timer left running would have a task due within the
        // two minutes idled below.
        sayings.setIntervalTime(1);
        FocusSettings.saveSayingConfig(sayings);
        FocusSettings.load();
        for (String style : new String[] {"style-tag-default", "style-tag-1"}) {
            FocusSettings.setFocusStyleUiTag(style);
            long now = System.currentTimeMillis();
            FloatLockManager.showLockFloat(RuntimeEnvironment.getApplication(), now, now + 25 * 60 * 1000L);
            // Lets the view post its clock and saying updates before it is closed, so there is
            // something to cancel.
            shadowOf(Looper.getMainLooper()).idle();

            FloatLockManager.startLock(false);
            // Two minutes covers the one-minute saying interval and any per-second clock tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            // An empty queue gives Duration.ZERO, so any repeating task still posted fails the
            // check, labelled with its style.
            assertEquals(style, Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }
}
