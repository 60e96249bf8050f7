/*
 * Utility holder with one static notifyState method taking a PlayerListener and an int state.
 */
package com.wl.quitphone.audio;

public final class PlayerUtils {

    public static void notifyState(PlayerListener listener, int state) {
    }
}
