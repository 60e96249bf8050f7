/*
 * Plain data holder extending BaseBean, with three int fields and three String fields that are
 * read and written only through matching getters and setters. No method checks, converts or
 * combines values.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class InvitePeople extends BaseBean {
    /**
     * Fields have package access, so other classes in this package can read or change them without
     * the accessors.
     */
    String hd;
    String nm;
    int gtp;
    int day;
    int tp;
    String uId;

    public int getDay() {
        return day;
    }

    public int getGtp() {
        return gtp;
    }

    public String getHd() {
        return hd;
    }

    public String getNm() {
        return nm;
    }

    public int getTp() {
        return tp;
    }

    public String getuId() {
        return uId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
