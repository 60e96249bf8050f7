/*
 * BaseBean subclass describing a recharge option in which every value, including cost, days and
 * id, is stored as a String, alongside an isSelect flag. Each getter and setter passes its value
 * through unchanged.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class RechargeBean extends BaseBean {
    /**
     * cost and days are text here, while Recharge keeps them as numbers, so parse them before any
     * arithmetic and handle input that is not numeric.
     */
    private String cost;
    private String days;
    private String drk;
    private String id;
    private String nm;
    private String rk;
    private String rk2;
    /**
     * Starts false, and setSelect is the only way to change it from outside the class.
     */
    private boolean isSelect = false;
    private String symb;
    private String ty;
    private String unit;

    public String getCost() {
        return cost;
    }

    public String getDays() {
        return days;
    }

    public String getDrk() {
        return drk;
    }

    public String getId() {
        return id;
    }

    public String getNm() {
        return nm;
    }

    public String getRk() {
        return rk;
    }

    public String getRk2() {
        return rk2;
    }

    public String getSymb() {
        return symb;
    }

    public String getTy() {
        return ty;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDrk(String drk) {
        this.drk = drk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setRk(String rk) {
        this.rk = rk;
    }

    public void setRk2(String rk2) {
        this.rk2 = rk2;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSymb(String symb) {
        this.symb = symb;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
