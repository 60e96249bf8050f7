/*
 * Builds and sends the app's POST requests through OkGo. init must run first; it installs a client
 * with 60-second timeouts, an in-memory cookie jar, SortedDns and an optional host rewrite. Each
 * request method checks connectivity and wraps the caller's content with device fields in an
 * encrypted envelope from buildEncryptedBody. The methods then differ only in headers and body
 * type: requestSimple sends no Authorization, requestAuthorized refuses to send without a stored
 * token, and requestWithPackage adds the token when present plus the package name. Results reach
 * the given ApiCallback.
 */
package com.wl.quitphone.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    /**
     * When offline it calls onError(null), which ApiCallback reports as -5 with the no-network
     * text, and the caller must return without sending.
     */
    public static boolean checkNetwork(ApiCallback apiCallback){

        if(NetworkUtils.isNetworkConnected()){
            return true;
        }
        if(EmptyUtils.isNotNull(apiCallback)){
            apiCallback.onError(null);
        }
        return false;
    }

    public static String buildEncryptedBody(String data){
        try{
            // Device info is collected lazily, so the first request after start fills
            // DeviceInfoHolder when the version name is missing.
            if (DeviceInfoHolder.getInstance().AppVersionName == null || TextUtils.isEmpty(DeviceInfoHolder.getInstance().AppVersionName)) {
                DeviceInfo.collectInfo();

            }

            // The result has the form {"data": hex(encrypt({"data": content, "query": "<device
            // JSON>"}))}; query is serialized separately, so it sits inside as a JSON string, not
            // a nested object.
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
            query.put("pid", ResourceStrings.getString(R.string.pid));
            query.put("ns", DeviceInfoHolder.getInstance().APNType);
            query.put("c", DeviceInfoHolder.getInstance().ChannelName);
            // The timestamp is in whole seconds, for example 12,345,678 ms becomes 12345.
            query.put("ts", System.currentTimeMillis() / 1000);
            query.put("n", DeviceInfoHolder.getInstance().AppName);
            query.put("sng", DeviceInfoHolder.getInstance().Surprise);
            query.put("vc", DeviceInfoHolder.getInstance().VersionCode);
            query.put("ci", DeviceInfoHolder.getInstance().UUID);
            query.put("sign", DeviceInfoHolder.getInstance().sign);
            query.put("svc", DeviceInfoHolder.getInstance().SDKVersion);
            encodeMap.put("data", data);
            encodeMap.put("query", JSON.toJSONString(query));

            Map<String, Object> bodyMap = new HashMap<>();
            // The encrypted bytes are hex-encoded so the outer body stays plain JSON text.
            String encodeData = DesCipher.bytesToHex(DesCipher.encrypt(JSON.toJSONString(encodeMap), KeyProvider.getKey()));
            bodyMap.put("data", encodeData);

            return JSON.toJSONString(bodyMap);
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    public static void init(){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        //设置一下超时等
        clientBuilder.readTimeout(60000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Cookies live only in memory and are lost when the process ends.
        clientBuilder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // SortedDns sets the address order the client tries for the API host.
        clientBuilder.dns(new SortedDns());
        // -Dquitphone.server=http://127.0.0.1:<port> sends every request to that server (the
        // replacement in stubs/); unset, the URLs in the code stand.
        String server = System.getProperty("quitphone.server");
        if (!TextUtils.isEmpty(server)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value, which would abort
            // init.
            okhttp3.HttpUrl base = okhttp3.HttpUrl.get(server);
            // Only the scheme, host and port are replaced; the path and query of each request stay
            // as they are, for example /quitphone/user/info.
            clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build()));
        }
        // BaseApp.getInstance() must already exist, because OkGo is initialized with it.
        OkGo client = OkGo.getInstance();
        client.init(BaseApp.getInstance());
        client.setOkHttpClient(clientBuilder.build());
    }



    public static void requestSimple(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        PostRequest<String> request = OkGo.post(url);
        // OkGo retries a failed call up to two more times before the callback's onError.
        request.retryCount(2);
        request.headers("vapi", "1");
        // upString sends the body as plain text, while requestWithPackage uses upJson, which marks
        // it as JSON.
        request.upString(bodyJson);
        request.execute(apiCallback);
    }

    public static void requestAuthorized(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        TokenBean tokenBean = SettingStore.getToken();
        String authorization = "";
        // The header value is "<tokenType> <accessToken>", for example a type of Bearer and a
        // token of abc give "Bearer abc".
        if(EmptyUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType())
                && !TextUtils.isEmpty(tokenBean.getAccessToken())){
            authorization = tokenBean.getTokenType() + " " +
                    tokenBean.getAccessToken();
        }else{
            // No callback method runs on this path, so the caller gets neither success nor
            // failure.
            return;
        }

        PostRequest<String> request = OkGo.post(url);
        request.retryCount(2);
        request.headers("Authorization", authorization);
        request.headers("vapi", "1");
        request.upString(bodyJson);
        request.execute(apiCallback);
    }

    public static void requestWithPackage(String url, String content, ApiCallback apiCallback){
        if(!checkNetwork(apiCallback)){
            return;
        }
        String bodyJson = buildEncryptedBody(content);

        TokenBean tokenBean = SettingStore.getToken();
        // Without a token the Authorization header is still sent, with an empty value.
        String authorization = "";
        if(EmptyUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType())
                && !TextUtils.isEmpty(tokenBean.getAccessToken())){
            authorization = tokenBean.getTokenType() + " " +
                    tokenBean.getAccessToken();
        }

        PostRequest<String> request = OkGo.post(url);
        request.retryCount(2);
        request.headers("Authorization", authorization);
        request.headers("vapi", "1");
        // The package name comes from DeviceInfoHolder, which buildEncryptedBody has just filled
        // if needed.
        request.headers("pkg", DeviceInfoHolder.getInstance().AppPackageName);
        request.upJson(bodyJson);
        request.execute(apiCallback);
    }
}
