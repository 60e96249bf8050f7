/*
 * Carries one boolean; getEnabled returns the value passed as flag.
 */
package com.wl.quitphone.event;

public class LoginStateEvent {
    private boolean flag;

    public LoginStateEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getEnabled() {
        return flag;
    }
}
