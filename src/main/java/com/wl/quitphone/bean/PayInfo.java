/*
 * Groups a list of payment entries with a list of Recharge items, exposed through plain getters
 * and setters.
 */
package com.wl.quitphone.bean;

import java.util.List;

public class PayInfo {
    /**
     * Both lists stay null until set, and each getter returns the stored list reference itself.
     */
    private List<PayMent> paymentList;
    private List<Recharge> rechargeItem;

    public List<PayMent> getPaymentList() {
        return paymentList;
    }

    public List<Recharge> getRechargeItem() {
        return rechargeItem;
    }

    public void setPaymentList(List<PayMent> paymentList) {
        this.paymentList = paymentList;
    }

    public void setRechargeItem(List<Recharge> rechargeItem) {
        this.rechargeItem = rechargeItem;
    }
}
