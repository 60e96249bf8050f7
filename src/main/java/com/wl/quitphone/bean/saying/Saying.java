/*
 * Mutable holder for one content string; getContent returns null until setContent runs.
 */
package com.wl.quitphone.bean.saying;

/**
 * One slogan shown on the focus overlay.
 */
public class Saying {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
