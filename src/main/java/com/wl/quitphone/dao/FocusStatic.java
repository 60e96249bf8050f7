/*
 * Plain data holder for one focus session record, filled by FocusStaticDaoImpl.getAll and written
 * by its insert; it has no logic, and each field is reached only through its getter and setter.
 */
package com.wl.quitphone.dao;

/**
 * One finished focus session, a row of the FocusStatic table. date is "yyyy-MM-dd"; the times are
 * epoch milliseconds.
 */
public class FocusStatic {
    /**
     * An id of 0 lets the insert statement pick a new key through its nullif.
     */
    private long id;
    private String date;
    private long startTs;
    private long actualEndTs;
    private long planEndTs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public long getActualEndTs() {
        return actualEndTs;
    }

    public void setActualEndTs(long actualEndTs) {
        this.actualEndTs = actualEndTs;
    }

    public long getPlanEndTs() {
        return planEndTs;
    }

    public void setPlanEndTs(long planEndTs) {
        this.planEndTs = planEndTs;
    }
}
