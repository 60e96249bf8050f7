package app.device;

import com.blankj.utilcode.util.SPUtils;

/**
 * Thin wrappers over the default SPUtils store. Every read supplies a default, and getLong uses 0.
 */
public class AppPrefs {

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return SPUtils.getInstance().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, 0);
    }

    public static long getLongOrDefault(String key, long defValue) {
        return SPUtils.getInstance().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return SPUtils.getInstance().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * Both the privacy and login flags read as false when they were never written.
     */
    public static boolean isPrivacyAgreed() {
        return getBoolean("agreed_privacy_policy", false);
    }

    public static void setPrivacyAgreed() {
        putBoolean("agreed_privacy_policy", true);
    }

    public static boolean isLoggedIn() {
        return getBoolean("has_login", false);
    }

    public static void setLoggedIn() {
        putBoolean("has_login", true);
    }

    public static void setLoggedOut() {
        // Logging out stores false rather than removing the key.
        putBoolean("has_login", false);
    }

    public static void setDrawn() {
        putBoolean("has_draw", true);
    }

    /**
     * Tests whether the key is present, not its value, so any stored value, even false, counts as
     * set.
     */
    public static boolean hasSetFocusTag() {
        return SPUtils.getInstance().contains("has_set_focus_tag");
    }

    public static void setFocusTagSet() {
        putBoolean("has_set_focus_tag", true);
    }
}
