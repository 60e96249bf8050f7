/*
 * Holds one code string; the no-argument constructor leaves it null until setSmscode runs.
 */
package com.wl.quitphone.bean.sim;

public class PhoneCodeBean {
    private String smscode;

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public PhoneCodeBean() {
    }

    public PhoneCodeBean(String smscode) {
        this.smscode = smscode;
    }
}
