/*
 * Mutable record of one focus plan, stored through FocusPlanDao. It implements Serializable with
 * no explicit serialVersionUID, so adding, removing or retyping fields changes the computed id,
 * and serialized copies made before the change can no longer be read back.
 */
package com.wl.quitphone.dao;

import java.io.Serializable;

/**
 * One scheduled focus plan, a row of the FocusPlan table. Times are "H:mm" strings and repeatMode
 * lists the repeat days separated by ';', 0 being Sunday (e.g. "1;3;5").
 */
public class FocusPlan implements Serializable {
    private long id;
    private long eventId;
    private String title;
    /**
     * The accessors are isOpen and setOpen, so JavaBeans-style introspection names the property
     * open, while mappers that go by field names see isOpen.
     */
    private boolean isOpen;
    private String repeatMode;
    private String tag;
    /**
     * These times are stored as text, so comparing the strings is not chronological: "10:00" sorts
     * before "9:30".
     */
    private String startTime;
    private String endTime;
    private int remindMinute;
    /**
     * Same naming pattern as isOpen: introspection sees a property called remindLaterOpen.
     */
    private boolean isRemindLaterOpen;
    private long lastCompletedTime;
    private long editTs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }

    public boolean isRemindLaterOpen() {
        return isRemindLaterOpen;
    }

    public void setRemindLaterOpen(boolean remindLaterOpen) {
        isRemindLaterOpen = remindLaterOpen;
    }

    public long getLastCompletedTime() {
        return lastCompletedTime;
    }

    public void setLastCompletedTime(long lastCompletedTime) {
        this.lastCompletedTime = lastCompletedTime;
    }

    public long getEditTs() {
        return editTs;
    }

    public void setEditTs(long editTs) {
        this.editTs = editTs;
    }
}
