/*
 * Resolves a string resource id through the BaseApp instance's context.
 */
package com.wl.quitphone.analytics;

import com.wl.quitphone.BaseApp;

public class ResourceStrings {

    public static String getString(int id) {
        return BaseApp.getInstance().getString(id);
    }
}
