/*
 * Treats a click as rapid if it comes 1 to 299 ms after the last accepted click; rejected clicks
 * don't restart the window.
 */
package com.wl.quitphone.analytics;

/**
 * 点击防抖
 */
public class ClickGuard {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        if (0 < elapsed && elapsed < 300) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
