package com.wl.quitphone.bean;

/**
 * Pairs an int value with a title string; the constructor sets both and setters can replace them.
 * The int is only stored, not resolved, so whatever reads it decides what it refers to.
 */
public class CallVoiceBean {
    int callVoiceResourse;
    String callVoiceTitle;
    public CallVoiceBean(int callVoiceResourse, String callVoiceTitle) {
        this.callVoiceResourse = callVoiceResourse;
        this.callVoiceTitle = callVoiceTitle;
    }

    public int getCallVoiceResourse() {
        return callVoiceResourse;
    }

    public String getCallVoiceTitle() {
        return callVoiceTitle;
    }

    public void setCallVoiceResourse(int callVoiceResourse) {
        this.callVoiceResourse = callVoiceResourse;
    }

    public void setCallVoiceTitle(String callVoiceTitle) {
        this.callVoiceTitle = callVoiceTitle;
    }
}
