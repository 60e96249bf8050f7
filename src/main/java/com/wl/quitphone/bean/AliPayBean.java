/*
 * Carries a body string and an oId value on top of BaseBean's fields, through plain getters and
 * setters.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class AliPayBean extends BaseBean {

    String body;
    String oId;

    public String getBody() {
        return body;
    }

    public String getoId() {
        return oId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }
}
