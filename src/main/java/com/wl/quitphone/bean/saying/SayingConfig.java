/*
 * Plain mutable holder of four configuration values, with getters and setters and no logic of its
 * own.
 */
package com.wl.quitphone.bean.saying;

public class SayingConfig {
    private int id;
    /**
     * The class fixes no unit for this value.
     */
    private int intervalTime;
    /**
     * Kept as an int rather than a boolean; nothing here gives meaning to its values.
     */
    private int isEnable;
    private String remark;

    public int getId() {
        return id;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getRemark() {
        return remark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
