package com.wl.quitphone.backend.model;

/**
 * Label stays null until set; the package name starts empty instead.
 */
public class AppDetail {
    private String packageName = "";
    private String label;

    public String getLabel() {
        return this.label;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }
}
