/*
 * Keeps one process-wide boolean in a static field, true until setEnabled changes it.
 */
package com.wl.quitphone.usage;

public class GlobalFlags {

    private static boolean enabled = true;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
