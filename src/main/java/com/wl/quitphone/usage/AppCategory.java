/*
 * Five app categories, each carrying a fixed integer code from 0 to 4.
 */
package com.wl.quitphone.usage;

public enum AppCategory {

    OTHERS(0), PRODUCTIVITY(1), SOCIAL(2), GAMES(3), MEDIA(4);

    private int code;

    AppCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
