/*
 * Turns values from readAll, a snapshot of every stored preference, into the types callers need.
 */
package com.wl.quitphone.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads a raw preference value whatever type it was stored under, e.g. a daily goal stored as
 * the String "3600000" read as a long. A missing or unreadable value gives 0, false or null.
 */
public class LegacyPrefs {

    public static Map<String, ?> readAll(SharedPreferences prefs) {
        return prefs.getAll();
    }

    public static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Strings are trimmed first, so " 42 " gives 42. Text such as "abc", or a decimal such
            // as "1.5", fails to parse and gives 0.
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int asInt(Object value) {
        // Narrowed from long, so values outside the int range wrap; for example 4294967297 becomes
        // 1.
        return (int) asLong(value);
    }

    public static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only the text "true", in any letter case, gives true; "1" and "yes" give false.
        return value != null && Boolean.parseBoolean(String.valueOf(value).trim());
    }
}
