/*
 * Serializable holder of one named entry and its integer order_num, both plain fields that read as
 * null and 0 until set.
 */
package com.wl.quitphone.bean;

import java.io.Serializable;

public class DrawListBean implements Serializable {
    private String name;
    private int order_num;

    public String getName() {
        return name;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
