/*
 * Uses a plain Application and imitates the overlay's early quit by setting the last-quit time and
 * adding one to the month count. The test checks that the count survives FocusSettings.load and
 * reads as zero once the last-quit time lies in an earlier month.
 */
package com.wl.quitphone.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The monthly early-quit counter that caps how often a focus session may be ended early. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarlyQuitCounterTest {

    /** What the focus overlay does when a session is ended early. */
    private static void quitEarly() {
        FocusSettings.setLastQuitFocusTs(System.currentTimeMillis());
        FocusSettings.setHasQuitFocusCountMonth(FocusSettings.getHasQuitFocusCountMonth() + 1);
    }

    @Test
    public void earlyQuitsAreCountedWithinAMonthAndStartAgainInTheNext() {
        FocusSettings.load();
        quitEarly();
        quitEarly();
        // Reloading from preferences shows both increments were stored, not only held in memory.
        FocusSettings.load();
        assertEquals(2, FocusSettings.getHasQuitFocusCountMonth());

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        FocusSettings.setLastQuitFocusTs(lastMonth.getTimeInMillis());
        // Moving the last-quit time back a month is enough for the getter to report 0, so the
        // count belongs to that time's month.
        assertEquals(0, FocusSettings.getHasQuitFocusCountMonth());
        quitEarly();
        // Counting starts again from 0: this quit gives 1, not 3.
        assertEquals(1, FocusSettings.getHasQuitFocusCountMonth());
    }
}
