package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

/**
 * Extends BaseBean with three string fields for a banner slot. linkType is a free string, so no
 * set of allowed values is enforced here.
 */
public class BannerBean extends BaseBean {
    private String adUrl;   //	广告位跳转地址
    private String imgUrl;  //	广告位图片
    private String linkType;//广告位类型

    public String getAdUrl() {
        return adUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
