/*
 * Pairs an int code with a message string; both are set in the constructor and only read
 * afterwards.
 */
package com.wl.quitphone.event;

public class ResultEvent {
    private int code;
    private String message;

    public ResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
