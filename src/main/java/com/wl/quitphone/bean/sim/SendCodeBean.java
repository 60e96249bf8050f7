/*
 * Immutable request payload set once by the constructor. Both fields have only getters, so each
 * request needs a new instance.
 */
package com.wl.quitphone.bean.sim;

/**
 * Request body of sms/sendcode: the phone number and the code type (0 = login).
 */
public class SendCodeBean {
    private String phone;
    private int type;

    public SendCodeBean(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
