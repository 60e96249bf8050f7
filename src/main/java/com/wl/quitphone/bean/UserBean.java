/*
 * Holds user fields on top of BaseBean. Every field is null or zero until set, so when isVip is
 * not supplied it reads as 0, not the member value 1.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

/**
 * User data from user/info. isVip is 1 for a member; etm is the membership expiry in epoch ms.
 */
public class UserBean extends BaseBean {

    private String id;
    private int isVip;
    /**
     * 0 is also the value when no expiry was supplied, so a check against the current time treats
     * it as long past.
     */
    private long etm;
    private String ph;
    private String phone;

    public String getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getEtm() {
        return etm;
    }

    public String getPh() {
        return ph;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
