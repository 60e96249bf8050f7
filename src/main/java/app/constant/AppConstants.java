package app.constant;

/**
 * Preference keys shared across the app.
 */
public class AppConstants {
    /**
     * SPUtils flag: true until the new-user activation event has been sent.
     */
    public static final String KEY_NEW_USER = "key_new_user";
}
