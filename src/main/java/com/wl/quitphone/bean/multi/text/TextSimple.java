/*
 * List entry pairing a title with an AppBean and a checked flag, and always reporting
 * TYPE_NORMAL_NAME as its view type.
 */
package com.wl.quitphone.bean.multi.text;

public class TextSimple implements MultiText {
    private String title;
    /**
     * Starts false; only setChecked changes it.
     */
    private boolean isChecked;
    private AppBean appBean;

    public TextSimple(String title, AppBean appBean) {
        this.title = title;
        this.appBean = appBean;
    }

    public AppBean getAppBean() {
        return appBean;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public TextSimple setAppBean(AppBean appBean) {
        this.appBean = appBean;
        return this;
    }

    public TextSimple setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public TextSimple setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getType() {
        // Fixed for every instance, so nothing here ever reports TYPE_PINNED_TITLE.
        return MultiText.TYPE_NORMAL_NAME;
    }
}
