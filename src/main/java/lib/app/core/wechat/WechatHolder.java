/*
 * Static and mutable; null until the config assigns it.
 */
package lib.app.core.wechat;

/**
 * WeChat id from the server config.
 */
public class WechatHolder {
    public static String wechatId;
}
