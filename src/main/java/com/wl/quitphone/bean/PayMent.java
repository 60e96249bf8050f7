/*
 * Plain holder for a payment method's numeric id and display name, filled through its setters;
 * both stay 0 or null until set.
 */
package com.wl.quitphone.bean;

/**
 * One payment method of config/getpayment. A name containing "支付宝" pays through Alipay, any
 * other through WeChat.
 */
public class PayMent {
    private int id;
    private String paymentName;

    public int getId() {
        return id;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }
}
