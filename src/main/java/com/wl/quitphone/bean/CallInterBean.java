package com.wl.quitphone.bean;

import android.graphics.drawable.Drawable;

/**
 * Pairs a Drawable with a title string. The constructor sets both, setters can replace them, and
 * neither path checks for null.
 */
public class CallInterBean {
    Drawable inter;
    String  interTitle;
    public CallInterBean(Drawable inter, String interTitle) {
        this.inter = inter;
        this.interTitle = interTitle;
    }

    public Drawable getInter() {
        return inter;
    }

    public String getInterTitle() {
        return interTitle;
    }

    public void setInter(Drawable inter) {
        this.inter = inter;
    }

    public void setInterTitle(String interTitle) {
        this.interTitle = interTitle;
    }
}
