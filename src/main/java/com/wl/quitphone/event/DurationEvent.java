/*
 * Carries a single int, set once and read through getValue.
 */
package com.wl.quitphone.event;

public class DurationEvent {

    private int value;

    public DurationEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
