/*
 * Carries a single int count, set once and read through getCount.
 */
package com.wl.quitphone.event;

public class ProgressEvent {

    private int count;

    public ProgressEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
