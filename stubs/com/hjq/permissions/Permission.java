// Stand-in for XXPermissions' com.hjq.permissions.Permission: the permission groups the app asks for.
package com.hjq.permissions;

public final class Permission {

    /**
     * Only two groups here; the library's class lists many more.
     */
    public static final class Group {

        public static final String[] STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        public static final String[] CALENDAR = {
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    }
}
