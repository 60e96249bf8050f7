/*
 * Wraps a list of DrawMessageBean in a public field that the accessors also expose.
 */
package com.wl.quitphone.bean;

import java.util.List;

public class DrawUserBean {

    public List<DrawMessageBean> getList() {
        return list;
    }

    public void setList(List<DrawMessageBean> list) {
        this.list = list;
    }

    public List<DrawMessageBean> list;

}
