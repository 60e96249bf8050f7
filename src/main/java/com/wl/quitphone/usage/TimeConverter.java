/*
 * Converts milliseconds to whole minutes or seconds, truncating, then narrows to int, so huge
 * values wrap.
 */
package com.wl.quitphone.usage;

import java.util.concurrent.TimeUnit;

public class TimeConverter {
    public static int toMinutes(long millis) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static int toSeconds(long millis) {
        return (int) TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
