/*
 * Groups device, app-version and identifier fields in one BaseBean subclass. All fields are public
 * and set directly, with no accessors or checks; VersionCode is a long, while SDKVersion and
 * APNType are ints.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class AppDataInfoBean extends BaseBean {

    public String AppName;
    public String AppPackageName;
    public String SystemModel;
    public String AndroidId;
    public String UUID;
    public String AppVersionName;
    public long VersionCode;
    public String sign;
    public int SDKVersion;
    public String SDKIncremental;
    public int APNType;
    public String MacAddress;
    public String UserAgent;
    public String RoMiui;
    public String ClientId;
    public String OAID;
    public String IMEI;
    public String ChannelName;
    public String Surprise;
}
