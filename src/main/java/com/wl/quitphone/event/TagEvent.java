/*
 * Carries one text string, set once and read through getText.
 */
package com.wl.quitphone.event;

public class TagEvent {
    private String text;

    public TagEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
