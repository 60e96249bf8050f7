/*
 * Carries one boolean; FocusFragment redraws the focus duration only when it is false.
 */
package com.wl.quitphone.event;

public class DurationSettingEvent {
    private boolean active;

    public DurationSettingEvent(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }
}
