package com.wl.quitphone.network;

import android.text.TextUtils;

import c.a.a.a;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.analytics.DeviceInfo;
import com.wl.quitphone.analytics.DeviceInfoHolder;
import com.wl.quitphone.analytics.DesCipher;
import com.wl.quitphone.analytics.EmptyUtils;
import com.wl.quitphone.analytics.NetworkUtils;
import com.wl.quitphone.analytics.ResourceStrings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.TokenBean;
import com.wl.toolbox.quitphone.R;

import app.device.KeyProvider;

import g.x;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    public static boolean checkNetwork(ApiCallback apiCallback){

        if(NetworkUtils.isNetworkConnected()){
            return true;
        }
        if(EmptyUtils.isNotNull(apiCallback)){
            apiCallback.b(null);
        }
        return false;
    }

    public static String buildEncryptedBody(String data){
        try{
            if (DeviceInfoHolder.getInstance().AppVersionName == null || TextUtils.isEmpty(DeviceInfoHolder.getInstance().AppVersionName)) {
                DeviceInfo.collectInfo();

            }

            Map<String, Object> encodeMap = new HashMap<>();
            Map<String, Object> query = new HashMap<>();
            query.put("av", DeviceInfoHolder.getInstance().AppVersionName);
            query.put("bundleid", DeviceInfoHolder.getInstance().AppPackageName);
            query.put("oaid", DeviceInfoHolder.getInstance().OAID);
            query.put("imei", DeviceInfoHolder.getInstance().IMEI);
            query.put("mac", DeviceInfoHolder.getInstance().MacAddress);
            query.put("ai", DeviceInfoHolder.getInstance().AndroidId);
            query.put("sv", DeviceInfoHolder.getInstance().SDKIncremental);
            query.put("mt", DeviceInfoHolder.getInstance().SystemModel);
            query.put("pid", ResourceStrings.getString2(R.string.pid));
            query.put("ns", DeviceInfoHolder.getInstance().APNType);
            query.put("c", DeviceInfoHolder.getInstance().ChannelName);
            query.put("ts", System.currentTimeMillis() / 1000);
            query.put("n", DeviceInfoHolder.getInstance().AppName);
            query.put("sng", DeviceInfoHolder.getInstance().Surprise);
            query.put("vc", DeviceInfoHolder.getInstance().VersionCode);
            query.put("ci", DeviceInfoHolder.getInstance().UUID);
            query.put("sign", DeviceInfoHolder.getInstance().sign);
            query.put("svc", DeviceInfoHolder.getInstance().SDKVersion);
            encodeMap.put("data", data);
            encodeMap.put("query", a.n(query));

            Map<String, Object> bodyMap = new HashMap<>();
            String encodeData = DesCipher.bytesToHex(DesCipher.encrypt(a.n(encodeMap), KeyProvider.getKey()));
            String logText = "encodeData:" + encodeData;
            bodyMap.put("data", encodeData);

            return a.n(bodyMap);
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    public static void init(){
        x.b_2 clientBuilder = new x.b_2();
        //设置一下超时等
        clientBuilder.j(60000, TimeUnit.MILLISECONDS);
        clientBuilder.l(60000, TimeUnit.MILLISECONDS);
        clientBuilder.e(60000, TimeUnit.MILLISECONDS);
        clientBuilder.f(new c.p.a.f.a(new c.p.a.f.b.b_2()));
        clientBuilder.g(new SortedDns());
        c.p.a.a client = c.p.a.a.h();
        client.k(BaseApp.getInstance());
        client.m(clientBuilder.c());
    }



    public static void requestSimple(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        c.p.a.l.c.d_2 request = c.p.a.a.l(url);
        request.s(2);
        request.q("vapi", "1");
        request.w(bodyJson);
        request.d(apiCallback);
    }

    public static void requestAuthorized(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        TokenBean tokenBean = SettingStore.getToken();
        String authorization = "";
        if(EmptyUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType())
                && !TextUtils.isEmpty(tokenBean.getAccessToken())){
            authorization = tokenBean.getTokenType() + " " +
                    tokenBean.getAccessToken();
        }else{
            return;
        }

        c.p.a.l.c.d_2 request = c.p.a.a.l(url);
        request.s(2);
        request.q("Authorization", authorization);
        request.q("vapi", "1");
        request.w(bodyJson);
        request.d(apiCallback);
    }

    public static void requestWithPackage(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        TokenBean tokenBean = SettingStore.getToken();
        String authorization = "";
        if(EmptyUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType())
                && !TextUtils.isEmpty(tokenBean.getAccessToken())){
            authorization = tokenBean.getTokenType() + " " +
                    tokenBean.getAccessToken();
        }

        c.p.a.l.c.d_2 request = c.p.a.a.l(url);
        request.s(2);
        request.q("Authorization", authorization);
        request.q("vapi", "1");
        request.q("pkg", DeviceInfoHolder.getInstance().AppPackageName);
        request.v(bodyJson);
        request.d(apiCallback);
    }
}
