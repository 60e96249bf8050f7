package com.wl.quitphone.backend.model;

/**
 * Package name stays null until set; the label starts empty instead.
 */
public class AppDetail {
    private String label = "";
    private String packageName;

    public String getPackageName() {
        return this.packageName;
    }

    public String getLabel() {
        return this.label;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
