/*
 * Carries a single boolean set at construction, read through getFlag.
 */
package com.wl.quitphone.event;

public class FocusStateEvent {
    private boolean flag;

    public FocusStateEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
