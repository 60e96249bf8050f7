/*
 * Immutable row model carrying one title string. getType returns the same constant whatever the
 * title is.
 */
package com.wl.quitphone.bean.multi.text;

/**
 * Section title row (an initial letter) of the app list; always a pinned-title row.
 */
public class TextPinnedTitle implements MultiText {
    private String title;

    public TextPinnedTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return MultiText.TYPE_PINNED_TITLE;
    }
}
