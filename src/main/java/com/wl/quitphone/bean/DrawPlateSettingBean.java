/*
 * Serializable holder of count and limit integers plus a list of DrawListBean entries; the list
 * getter returns the stored reference, which is null until set.
 */
package com.wl.quitphone.bean;

import java.io.Serializable;
import java.util.List;

public class DrawPlateSettingBean implements Serializable {

    private int count;
    private int limit;
    private List<DrawListBean> list;

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<DrawListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<DrawListBean> list) {
        this.list = list;
    }
}
