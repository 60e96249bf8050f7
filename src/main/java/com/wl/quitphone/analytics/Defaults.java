/*
 * Holds one mutable static string shared across the process as a cached MAC address.
 */
package com.wl.quitphone.analytics;

public class Defaults {
    public static String cachedMacAddress = "";
}
