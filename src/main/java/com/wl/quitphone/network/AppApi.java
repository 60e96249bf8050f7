/*
 * Two fetches that store server data locally and then signal the caller through
 * Callback.onComplete. fetchConfig posts through requestWithPackage, where a token is optional. It
 * saves the parsed ConfigBean, then applies it to the cooldown expiry, the shared WeChat id and
 * the ad channel. fetchUser goes through requestAuthorized, which needs a stored token, and saves
 * the parsed UserBean. onComplete runs only when the decoded response has non-empty data; both
 * onFailure handlers are empty, so callers get no signal on failure.
 */
package com.wl.quitphone.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.wl.quitphone.analytics.EmptyUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.bean.UserBean;

import lib.app.core.wechat.WechatHolder;
import lib.app.device.AdChannel;

public class AppApi {

    public static final String TAG = "b";

    public interface Callback{
        public void onComplete();
    }

    public static void fetchConfig(Callback callback){
        HttpUtils.requestWithPackage("https://app-api.example/quitphone/config/configinfo", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean result) {
                if(EmptyUtils.isNotEmpty(result.getData())){
                    SettingStore.saveConfig(JSON.parseObject(result.getData(), ConfigBean.class));
                    // The cooldown expiry is only renewed once the stored value lies in the past.
                    // For example, with getCdMinutes() of 30 and an expired value, the new expiry
                    // is now plus 1,800,000 ms; an expiry that has not yet passed is left alone.
                    if(FocusSettings.getCdExpire() < System.currentTimeMillis()){
                        FocusSettings.setCdExpire(System.currentTimeMillis() + SettingStore.getConfig().getCdMinutes() * 60 * 1000L);
                    }
                    // An empty id leaves any earlier WechatHolder.wechatId in place.
                    if(!TextUtils.isEmpty(SettingStore.getConfig().getWechatId())){
                        WechatHolder.wechatId = SettingStore.getConfig().getWechatId();
                    }
                    // A channel of 0 keeps the current ad channel.
                    if(SettingStore.getConfig().getAdChannel() != 0){
                        AdChannel.getInstance().setAdChannel(SettingStore.getConfig().getAdChannel());
                    }
                    // onComplete runs after every setting above is applied, so the caller reads
                    // the updated SettingStore.
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        }));
    }

    public static void fetchUser(Callback callback){
        // With no stored token, requestAuthorized returns without calling this callback, so
        // onComplete never fires.
        HttpUtils.requestAuthorized("https://app-api.example/quitphone/user/info", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean result) {
                if(EmptyUtils.isNotEmpty(result.getData())){
                    SettingStore.saveUser(JSON.parseObject(result.getData(), UserBean.class));
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        }));
    }

}
