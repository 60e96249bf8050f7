/*
 * Gathers app, network, device and identifier values into the shared AppDataInfoBean from
 * DeviceInfoHolder, with collectInfo as the entry point that calls each private getter and stores
 * its result in one field of that bean. Identifiers that must stay stable across launches (the
 * client id and the udid) are generated on first use and written to default SharedPreferences. The
 * MAC address and OAID are kept in static fields for the life of the process once a non-empty
 * value has been read. Several getters catch lookup failures and fall back to an empty string,
 * null or 0, so fields of the bean may hold those values.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.base.SettingStore;
import app.device.AdEventReporter;
import app.device.PolicyNavigator;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    // 2 = Wi-Fi or unknown, 4 = 3G, 5 = LTE, 6 = 2G
    private static int getNetworkType() {

        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, the result is 2, the same code used for Wi-Fi.
        if (info == null) {
            return 2;
        }

        // Any non-mobile connection type keeps 2, and so does a mobile subtype that none of the
        // branches below lists.
        int netType = 2;
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // Because && binds tighter than ||, the roaming check covers LTE alone here, and in
            // the later branches only EVDO_0 and CDMA; UMTS, HSDPA, GPRS and EDGE map regardless
            // of roaming. A roaming LTE link matches no branch and returns 2.
            if (subType == TelephonyManager.NETWORK_TYPE_LTE
                    && !telephonyManager.isNetworkRoaming()) {
                netType = 5;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming()) {
                netType = 4;
            } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming()) {
                netType = 6;
            }
        }
        return netType;
    }

    private static String getAndroidId() {
        // The value is read through Settings.System, using the Secure.ANDROID_ID key name.
        String ANDROID_ID = Settings.System.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null, empty or fixed placeholder value falls back to the persisted id from
        // getClientId.
        if (ANDROID_ID == null
                || ANDROID_ID.isEmpty()
                || ANDROID_ID.equals("0000000000000000")) {
            return getClientId();
        }

        return ANDROID_ID;
    }

    private static String getAppName() {

        try {
            PackageManager packageManager = BaseApp.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            // labelRes is 0 when the manifest label is a literal string rather than a resource;
            // getString then throws, the catch logs it, and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return BaseApp.getInstance().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAppPackageName() {
        String appPackageName = "";
        try {
            PackageManager packageManager = BaseApp.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            appPackageName = packageInfo.packageName;
            // A missing or empty package name and any lookup exception both give an empty string,
            // never null.
            if (appPackageName == null || appPackageName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }

        return appPackageName;
    }

    public static String getVersionName() {
        String appVersionName = "";
        try {
            PackageManager packageManager = BaseApp.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    BaseApp.getInstance().getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            // versionName can be null when the manifest sets none; both that case and a lookup
            // failure return an empty string.
            if (appVersionName == null || appVersionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }

        return appVersionName;
    }

    /**
     * Written on every getClientId call, but getClientId always rereads preferences first, so this
     * field never skips the lookup.
     */
    private static String cachedClientId = "";

    public static String getClientId() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PolicyNavigator.getAppContext());
        // The key information_ci holds the id across launches.
        String savedId = sharedPreferences.getString("information_ci", "");
        cachedClientId = savedId;
        // On the first call, with nothing saved, the MD5 hex of a random UUID becomes the id and
        // is saved with apply(). apply writes to disk asynchronously but updates the in-memory
        // preferences at once, so later calls in the same process read the same id.
        if (TextUtils.isEmpty(savedId)) {
            String randomUUID = UUID.randomUUID().toString();
            cachedClientId = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(randomUUID);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PolicyNavigator.getAppContext()).edit();
            editor.putString("information_ci", cachedClientId).apply();
        }
        return cachedClientId;
    }

    private static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission or on recent
            // Android releases, and that exception lands in the catch below.
            String imei = tm.getDeviceId();
            if (EmptyUtils.isEmpty(imei)) {
                return "";
            }
            return imei;
        } catch (Exception e) {
            // The failure is reported through AdEventReporter only when SettingStore holds a user;
            // either way the method returns an empty string.
            if (SettingStore.getUser() != null)
                AdEventReporter.trackEvent(BaseApp.getInstance(), "3000003", "获取imei崩溃");
        }
        return "";
    }

    private static String getMacAddress() {
        // Defaults.cachedMacAddress serves as the cache here. An empty or null result is not cached,
        // so a failed lookup is tried again on the next call.
        if (!TextUtils.isEmpty(Defaults.cachedMacAddress)) {
            return Defaults.cachedMacAddress;
        }

        // From API 23 the address comes from scanning network interfaces rather than from
        // WifiInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Defaults.cachedMacAddress = getWlanMacAddress();
            return Defaults.cachedMacAddress;
        }

        try {
            WifiManager manager = (WifiManager) BaseApp.getInstance().getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                return "";
            }
            WifiInfo info = manager.getConnectionInfo();
            // A null WifiInfo stores and returns an empty string.
            Defaults.cachedMacAddress = info != null ? info.getMacAddress() : "";
            return Defaults.cachedMacAddress;
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getWlanMacAddress() {

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only the interface named wlan0, compared case-insensitively, is used; if there
                // is none, the loop ends and an empty string is returned.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] addressBytes = networkInterface.getHardwareAddress();
                if (addressBytes == null) {
                    // A wlan0 interface with no hardware address gives null, unlike the empty
                    // string returned for a missing interface or an exception.
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte addressByte : addressBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; the bytes {0x02,
                    // 0xAB} build "02:AB:", and dropping the last character gives "02:AB".
                    // Formatter prints a negative byte as unsigned, so 0xAB appears as AB.
                    buf.append(String.format("%02X:", addressByte));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Throwable e) {
            return "";
        }
        return "";
    }

    /**
     * Holds the OAID once a non-empty value has been read; an empty read is not cached, so the
     * store is read again on the next call.
     */
    private static String cachedOaid = "";

    private static String getOaid() {

        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }
        // The OAID is read only from the save_oaid key of the default SPUtils store; nothing in
        // this class writes that key.
        String oaid = com.blankj.utilcode.util.SPUtils.getInstance().getString("save_oaid", "");
        cachedOaid = oaid;

        return oaid;
    }

    private static String getSystemProperty(String key) {

        String value = null;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Its
            // get(String) is static, so the receiver passed to invoke is ignored.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object obj = get.invoke(systemProperties, key);
            // get returns an empty string for an unset property, so null comes only from a failed
            // reflective call.
            value = obj.toString();
        } catch (Throwable t) {
            // property not readable, null is returned
        }

        return value;
    }

    private static String getSdkRelease() {
        return Build.VERSION.RELEASE;
    }

    private static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSignatureSha1() {

        try {
            PackageManager packageManager = BaseApp.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApp.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publickey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publickey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so toHexString yields one
                // or two digits, and a single digit gets a leading 0. For example, byte 0x0A gives
                // "a", which becomes "A" and then "0A"; the result is 20 such pairs joined by
                // colons.
                String appendString = Integer.toHexString(0xFF & publickey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                if (i != publickey.length - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static String getApiKey() {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = PolicyNavigator.getAppContext().getPackageManager();
            info = pm.getApplicationInfo(PolicyNavigator.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads the com.amap.api.v2.apikey string from the application's manifest meta-data;
        // Bundle.getString returns null when that key is absent.
        String key = info.metaData.getString("com.amap.api.v2.apikey");
        return key;
    }

    private static String getModel() {
        return Build.MODEL;
    }

    private static String getUdid() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PolicyNavigator.getAppContext());
        String udid = sharedPreferences.getString("save_udid", "");
        if (TextUtils.isEmpty(udid)) {
            // Reads AndroidId from the holder bean, so it must already be set there; called before
            // collectInfo stores it, the bean field is null and the random branch runs.
            String androidId = DeviceInfoHolder.getInstance().AndroidId;
            if (androidId != null && !androidId.isEmpty()) {
                // The udid is the MD5 hex of the Android id, or of a random UUID when no id is
                // known. It is saved under save_udid, so later calls return the same value even if
                // the Android id changes.
                udid = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(androidId);
            } else {
                udid = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString());
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PolicyNavigator.getAppContext()).edit();
            editor.putString("save_udid", udid).apply();
        }
        return udid;
    }

    private static String getUserAgent() {
        // A throwaway WebView is built only to read its default user agent string, then destroyed.
        WebView webView = new WebView(BaseApp.getInstance());
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        webView.destroy();
        return userAgent;
    }

    private static long getVersionCode() {
        long vc = 0;
        Context applicationContext = PolicyNavigator.getAppContext();
        try {
            PackageInfo info = applicationContext.getApplicationContext().getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            // From API 28 the long version code, which includes the major part, is used; older
            // releases only have the int versionCode. A lookup failure leaves 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                vc = info.getLongVersionCode();
            } else {
                vc = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return vc;
    }

    public static void collectInfo() {
        // Each call overwrites every listed field of the shared bean; nothing here synchronizes
        // beyond the holder's lazy creation.
        DeviceInfoHolder.getInstance().AppVersionName = getVersionName();
        DeviceInfoHolder.getInstance().AppName = getAppName();
        DeviceInfoHolder.getInstance().AppPackageName = getAppPackageName();
        DeviceInfoHolder.getInstance().APNType = getNetworkType();
        // AndroidId is stored before getUdid below reads it from the bean, so this order matters.
        DeviceInfoHolder.getInstance().AndroidId = getAndroidId();
        // SDKIncremental receives Build.VERSION.RELEASE, the user-visible release string.
        DeviceInfoHolder.getInstance().SDKIncremental = getSdkRelease();
        DeviceInfoHolder.getInstance().SystemModel = getModel();

        DeviceInfoHolder.getInstance().ChannelName = ChannelUtils.getChannelName();

        DeviceInfoHolder.getInstance().IMEI = getImei();
        DeviceInfoHolder.getInstance().OAID = getOaid();
        DeviceInfoHolder.getInstance().MacAddress = getMacAddress();
        DeviceInfoHolder.getInstance().UUID = getUdid();
        DeviceInfoHolder.getInstance().SDKVersion = getSdkInt();
        // This creates a WebView, and Android requires WebView to be built on the UI thread, so
        // collectInfo has to run there.
        DeviceInfoHolder.getInstance().UserAgent = getUserAgent();
        // Surprise receives the manifest API key value.
        DeviceInfoHolder.getInstance().Surprise = getApiKey();
        DeviceInfoHolder.getInstance().VersionCode = getVersionCode();
        DeviceInfoHolder.getInstance().RoMiui = getSystemProperty("ro.miui.ui.version.name");
        // If getAndroidId already fell back to the client id, this returns the same stored value,
        // so both fields match.
        DeviceInfoHolder.getInstance().ClientId = getClientId();
        DeviceInfoHolder.getInstance().sign = getSignatureSha1();

    }
}
