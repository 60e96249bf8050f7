/*
 * Process-wide mutable app id that stays null until some caller assigns it.
 */
package app.pay.wechat;

/**
 * WeChat app id. The order payload's appid replaces it before a payment is sent.
 */
public class WxConfig {
    public static String appId;
}
