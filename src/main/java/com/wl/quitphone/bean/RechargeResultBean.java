/*
 * BaseBean subclass holding two longs named atm and etm, an int ptp, and three strings named cost,
 * symb and unit, each read and written through plain accessors.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class RechargeResultBean extends BaseBean {
    /**
     * atm and etm are long, so they can hold values beyond the int range; both default to 0 until
     * set.
     */
    private long atm;
    /**
     * cost is a String here, so any arithmetic on it requires parsing first.
     */
    private String cost;
    private long etm;
    private int ptp;
    private String symb;
    private String unit;

    public long getAtm() {
        return atm;
    }

    public String getCost() {
        return cost;
    }

    public long getEtm() {
        return etm;
    }

    public int getPtp() {
        return ptp;
    }

    public String getSymb() {
        return symb;
    }

    public String getUnit() {
        return unit;
    }

    public void setAtm(long atm) {
        this.atm = atm;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    public void setPtp(int ptp) {
        this.ptp = ptp;
    }

    public void setSymb(String symb) {
        this.symb = symb;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
