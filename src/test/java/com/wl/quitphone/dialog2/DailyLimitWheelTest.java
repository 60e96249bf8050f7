package com.wl.quitphone.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.toolbox.quitphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Setting the daily limit on the hour and minute wheels of TimeLimitDialog. */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitWheelTest {

    private static void touch(View view, long downTime, long at, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, at, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void wheelsSetTheDailyLimit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FocusSettings.setScreenUseLimitDurationSec(0);
        TimeLimitDialog dialog = TimeLimitDialog.newInstance(activity, true);
        dialog.show(activity.getSupportFragmentManager(), TimeLimitDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        View hour = dialog.getDialog().findViewById(R.id.hour);
        View minute = dialog.getDialog().findViewById(R.id.minute);
        // Three rows show, the middle one selected.
        float row = hour.getHeight() / 3f;
        float centre = hour.getHeight() / 2f;

        // Drag the hours up by two rows, slowly, and let go: 0 -> 2.
        long t = SystemClock.uptimeMillis();
        touch(hour, t, t, MotionEvent.ACTION_DOWN, centre);
        for (int i = 1; i <= 10; i++) {
            touch(hour, t, t + i * 30, MotionEvent.ACTION_MOVE, centre - 2 * row * i / 10);
        }
        touch(hour, t, t + 800, MotionEvent.ACTION_MOVE, centre - 2 * row);
        touch(hour, t, t + 810, MotionEvent.ACTION_UP, centre - 2 * row);
        // Tap the row under the minutes' centre: 0 -> 1.
        touch(minute, t + 900, t + 900, MotionEvent.ACTION_DOWN, centre + row);
        touch(minute, t + 900, t + 950, MotionEvent.ACTION_UP, centre + row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2 * 3600 + 60, FocusSettings.getScreenUseLimitDurationSec());
        assertEquals(7260_000L, AppPrefs.getDailyGoalValue(activity));
    }
}
