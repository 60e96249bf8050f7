/*
 * BaseBean subclass carrying three strings, msg, tit and url, through plain getters and setters.
 * None is checked, so url may be null or empty.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class ShareBean extends BaseBean {
    String msg;
    String tit;
    String url;

    public String getMsg() {
        return msg;
    }

    public String getTit() {
        return tit;
    }

    public String getUrl() {
        return url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
