/*
 * Serializable value holder for one installed app: package name, display label, a system flag and
 * an optional sort key read back through getFirstCase. Every setter returns the same instance, so
 * calls can be chained after the constructor.
 */
package com.wl.quitphone.bean.multi.text;

import android.text.TextUtils;

import java.io.Serializable;

public class AppBean implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1592683L;

    private String   appName;
    private String   firstCase;
    private boolean isSystem;
    private String   pkgName;

    public AppBean(String pkgName, String appName, boolean isSystem) {
        this.pkgName = pkgName;
        this.appName = appName;
        this.isSystem = isSystem;
    }

    public String getAppName() {
        return appName;
    }

    public String getFirstCase() {
        // Maps both null and empty to "", so callers never get null, even though the constructor
        // leaves firstCase unset.
        if (TextUtils.isEmpty(firstCase))
            return "";
        return firstCase;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public AppBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppBean setFirstCase(String firstCase) {
        this.firstCase = firstCase;
        return this;
    }

    public AppBean setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public AppBean setSystem(boolean system) {
        isSystem = system;
        return this;
    }
}
