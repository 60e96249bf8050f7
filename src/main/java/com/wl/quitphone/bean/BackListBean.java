package com.wl.quitphone.bean;

/**
 * Holds a Content string and an int level with plain getters and setters; it does not extend
 * BaseBean.
 */
public class BackListBean {

    String Content;

    int level;

    public String getContent() {
        return Content;
    }

    public int getLevel() {
        return level;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
