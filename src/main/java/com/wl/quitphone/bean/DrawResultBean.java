/*
 * Carries a message String and an order_num int through plain getters and setters; they read as
 * null and 0 until set.
 */
package com.wl.quitphone.bean;

public class DrawResultBean {
    private String message;
    private int order_num;

    public String getMessage() {
        return message;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
