/*
 * BaseBean subclass holding four strings: an image URL, a link type, a title and a link URL. Each
 * getter and setter stores or returns its value unchanged, so the link type is never checked and
 * the URLs are never validated here.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class PersonBean extends BaseBean {
    private String imgUrl;
    private String linkType;
    private String title;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
