/*
 * One unlock-to-lock span with a row id and two epoch-millisecond times.
 */
package com.wl.quitphone.backend.model;

import com.wl.quitphone.usage.CalendarLists;

import java.util.Date;

public class PhoneUnlock {
    /**
     * Stamped when the object is built, so a bare new PhoneUnlock() records that moment. lockTime
     * stays 0 until it is set.
     */
    private long unlockTime = CalendarLists.toMillis(new Date());
    private long lockTime;
    private long id;

    public long getId() {
        return this.id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public long getUnlockTime() {
        return this.unlockTime;
    }

    public long getLockTime() {
        return this.lockTime;
    }

    public void setUnlockTime(long value) {
        this.unlockTime = value;
    }

    public void setLockTime(long value) {
        this.lockTime = value;
    }
}
