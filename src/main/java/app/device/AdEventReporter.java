package app.device;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.wl.quitphone.analytics.DeviceInfoHolder;
import com.wl.quitphone.analytics.NetworkUtils;
import com.wl.quitphone.BaseApp;
import com.wl.quitphone.network.ApiCallback;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.network.HttpUtils;
import com.wl.toolbox.quitphone.R;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * Builds and posts ad event payloads. BuildEventJson collects every device signal synchronously on
 * the calling thread, including storage scans and system service queries.
 */
public class AdEventReporter {

    /**
     * The output has this shape: {"event_id", "event_data": the five ad fields, "device":
     * identifiers plus "analysis": environment checks with a nested "cell": {"CID","LAC"}}.
     * Arguments go into the map exactly as given.
     */
    public static String BuildEventJson(String eventId, String ad_id, String ad_time,
                                        String ad_count, String position_id, String description) {

        Map map = new HashMap();
        BaseApp app = (BaseApp) BaseApp.getInstance();
        Context context = app.getApplicationContext();

        Map eventData=new HashMap();
        Map device_map=new HashMap();
        Map analysis = new HashMap();

        eventData.put("ad_id",ad_id);
        eventData.put("ad_time",ad_time);
        eventData.put("ad_count",ad_count);
        eventData.put("position_id",position_id);
        eventData.put("description",description);

        device_map.put("client_id", DeviceInfoHolder.getInstance().UUID);
        device_map.put("imei", DeviceInfoHolder.getInstance().IMEI);
        device_map.put("oaid", DeviceInfoHolder.getInstance().OAID);
        device_map.put("android_id", DeviceInfoHolder.getInstance().AndroidId);
        device_map.put("mac", DeviceInfoHolder.getInstance().MacAddress);
        device_map.put("sys_version_code", DeviceInfoHolder.getInstance().SDKVersion);
        device_map.put("sys_version_name", DeviceInfoHolder.getInstance().SDKIncremental);
        device_map.put("machine", DeviceInfoHolder.getInstance().SystemModel);
        device_map.put("brand", Build.BRAND);
        device_map.put("channel", DeviceInfoHolder.getInstance().ChannelName);
        device_map.put("app_version", DeviceInfoHolder.getInstance().AppVersionName);
        device_map.put("app_package", DeviceInfoHolder.getInstance().AppPackageName);
        device_map.put("app_name", context.getString(R.string.app_name_));
        device_map.put("product_id", context.getString(R.string.pid));
        device_map.put("ua", DeviceInfoHolder.getInstance().UserAgent);
        // The APN type and the network type are sent together as one underscore-joined string.
        device_map.put("network", DeviceInfoHolder.getInstance().APNType + "_" + com.blankj.utilcode.util.NetworkUtils.getNetworkType());

        // For the last-modified values, -1 means storage permission is missing and 0 means no
        // matching directory was found on any writable volume.
        analysis.put("aliLastModified", DeviceInfoUtil.getAlipayLastModified(context));
        analysis.put("batteryLevel", DeviceInfoUtil.getBatteryLevel(context));
        analysis.put("brightness", DeviceInfoUtil.getBrightness(context));

        Map cell =new HashMap();

        final DeviceInfoUtil.CellInfo cellInfo = DeviceInfoUtil.getCellInfo(context);

        cell.put("CID", cellInfo.cid);
        cell.put("LAC", cellInfo.lac);

        analysis.put("cell", cell);

        analysis.put("hasLocationPermission", DeviceInfoUtil.hasLocationPermission(context));
        analysis.put("hasSimCard", DeviceInfoUtil.hasSimCard(context));
        analysis.put("hasStoragePermission", DeviceInfoUtil.hasStoragePermission(context));
        analysis.put("isCharging", DeviceInfoUtil.isCharging(context));
        analysis.put("isInEmulator", DeviceInfoUtil.isInEmulator());
        // This is evaluated on every build. After the first call in a process it returns false,
        // because the socket is already held.
        analysis.put("isInVirtual", DeviceInfoUtil.isInVirtual(DeviceInfoHolder.getInstance().AppPackageName));
        analysis.put("isRoot", DeviceInfoUtil.isRooted());
        analysis.put("isXposedExist", DeviceInfoUtil.isXposedExist());
        analysis.put("qqLastModified", DeviceInfoUtil.getQqLastModified(context));
        analysis.put("wxLastModified", DeviceInfoUtil.getWxLastModified(context));

        device_map.put("analysis",analysis);
        map.put("event_id",eventId);
        map.put("event_data",eventData);
        map.put("device",device_map);
        return JSON.toJSONString(map);
    }

    public static void recordEvent(Context context, String eventId, String label) {
    }

    public static void reportEvent(Context context, String eventId, String label,
                                   Map<String, Object> params) {
        // A null map sends nothing, and label is not forwarded.
        if (params == null) return;
        MobclickAgent.onEventObject(context, eventId, params);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        recordEvent(context, eventId, label);
    }

    public static void reportAdEvent(String event,String description,String ad_count){
        // Calls made while offline are dropped, not queued.
        if (!NetworkUtils.isNetworkConnected()) return;
        String new_ad_count = "";

        if(ad_count!= null){
            new_ad_count = ad_count;
        }

        // position_id is the first four characters of event, e.g. "1001001" gives "1001". event
        // must be at least four characters long, or substring throws outside the try block. ad_id
        // and ad_time are always sent empty.
        String eventJson = BuildEventJson(event,"", "", new_ad_count, event.substring(0,4), description);
        try {

            // Both outcomes are ignored, so a failed post is neither retried nor surfaced.
            HttpUtils.requestWithPackage("https://api.example/app/advert/addevent", eventJson, new ApiCallback(new ApiCallback.Listener() {
                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onSuccess(BaseBean data) {

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
