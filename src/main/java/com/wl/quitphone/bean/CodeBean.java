package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

/**
 * Wraps a single code string on top of BaseBean's fields, with a getter and setter.
 */
public class CodeBean extends BaseBean {
    String code;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
