package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Most failures here map to a sentinel such as -1, false or a zeroed object rather than an
 * exception.
 */
public class DeviceInfoUtil {

    private static volatile LocalServerSocket sSocketServer;

    /**
     * Returns -1 without storage permission. Otherwise it returns the newest modification time
     * under this path across writable mounted volumes, or 0 if none exists.
     */
    public static long getAlipayLastModified(Context context) {
        String alipayCacheDir = "/Android/data/com.eg.android.AlipayGphone/cache";
        if (hasStoragePermission(context)) {
            return getLastModifiedIn(context, alipayCacheDir);
        }
        return -1;
    }

    public static int getBatteryLevel(Context context) {
        int level;
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // Any failure, including a missing service, yields -1.
            level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
            level = -1;
        }
        return level;
    }

    public static int getBrightness(Context context) {
        int brightness;
        try {
            // Returns -1 when the setting is absent.
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            brightness = -1;
        }
        return brightness;
    }

    public static class StorageInfo {
        String path;
        String state;
        boolean removable;

        StorageInfo(String path) {
            this.path = path;
        }

        boolean isMounted() {
            return Environment.MEDIA_MOUNTED.equals(state);
        }

        @Override
        public String toString() {
                return "StorageInfo [path=" + path
                + ", state=" + state
                + ", isRemoveable=" + removable
                + "]";
        }
    }

    /**
     * Reads ro.secure through the hidden SystemProperties class. Returns 0 only when the property
     * reads exactly "0", and 1 for any other value or any reflection failure.
     */
    private static int readSecureProp() {
        String roSecure = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object value = systemProperties.getMethod("get", String.class)
                    .invoke(null, "ro.secure");
            if (value != null) {
                roSecure = (String) value;
            }
        } catch (Exception ignored) {
        }
        if (roSecure != null && "0".equals(roSecure))
            return 0;

        return 1;
    }

    /**
     * The no-argument constructor leaves lac and cid at 0, which getCellInfo returns whenever it
     * cannot read a location. mcc and mnc are accepted but not stored.
     */
    public static class CellInfo {
        CellInfo(){}
        CellInfo(String mcc, String mnc, int lac, int cid){
            this.lac = lac;
            this.cid = cid;
        }
        int lac;
        int cid;
    }

    public static CellInfo getCellInfo(Context context) {
        // Both coarse location permission and a SIM are required, otherwise no location query is
        // made.
        if (hasLocationPermission(context) && hasSimCard(context)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation != null) {
                    String networkOperator = telephonyManager.getNetworkOperator();
                    String mcc = "";
                    String mnc = "";
                    if (networkOperator.length() >= 3) {
                        mcc = networkOperator.substring(0, 3);
                    }
                    if (networkOperator.length() > 3) {
                        mnc = networkOperator.substring(3);
                    }
                    int cid;
                    int lac;
                    // The cast follows the phone type. A location of the other type throws
                    // ClassCastException, which is caught below and yields the zeroed CellInfo.
                    // For CDMA, base station ID and network ID fill cid and lac.
                    if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                        cid = cdmaCellLocation.getBaseStationId();
                        lac = cdmaCellLocation.getNetworkId();
                    } else {
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                        cid = gsmCellLocation.getCid();
                        lac = gsmCellLocation.getLac();
                    }
                    return new CellInfo(mcc, mnc, lac, cid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new CellInfo();
    }

    /**
     * Every volume call goes through reflection. If one fails, the volumes added before the
     * failure are still returned.
     */
    private static List<StorageInfo> listStorageVolumes(Context context) {
        ArrayList list = new ArrayList();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Object volumeList = StorageManager.class.getMethod("getVolumeList").invoke(storageManager);
            if (null != volumeList) {
                for (Object storageVolume : (Object[]) volumeList) {
                    StorageInfo storageInfo = new StorageInfo((String) storageVolume.getClass().getMethod("getPath").invoke(storageVolume));
                    storageInfo.state = (String) StorageManager.class.getMethod("getVolumeState", String.class).invoke(storageManager, storageInfo.path);
                    storageInfo.removable = (Boolean) storageVolume.getClass().getMethod("isRemovable").invoke(storageVolume);
                    list.add(storageInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.trimToSize();
        return list;
    }

    /**
     * Keeps only volumes whose path exists as a writable directory and whose state is mounted.
     */
    private static List<StorageInfo> filterWritableDirs(List<StorageInfo> list) {
        ArrayList writableDirs = new ArrayList();
        for (StorageInfo storageInfo : list) {
            File file = new File(storageInfo.path);
            if (file.exists() && file.isDirectory()
                    && file.canWrite()
                    && storageInfo.isMounted()) {
                writableDirs.add(storageInfo);
            }
        }
        return writableDirs;
    }
    /**
     * Takes the largest lastModified across volumes. path + cacheDir needs cacheDir to begin with
     * "/".
     */
    private static long getLastModifiedIn(Context context, String cacheDir) {
        long lastModified = 0;
        List filterWritableDirs = filterWritableDirs(listStorageVolumes(context));
        Iterator iter = filterWritableDirs.iterator();
        while(iter.hasNext()) {
            File file = new File(((StorageInfo)iter.next()).path+ cacheDir);
            if (file.exists() && lastModified < file.lastModified()) {
                lastModified = file.lastModified();
            }
        }
        return lastModified;
    }

    private static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so this always reports true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M|| context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // SIM states 0 (unknown) and 1 (absent) count as no SIM. Every other state, including
        // locked ones, counts as present.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    public static boolean isCharging(Context context) {
        // Reading the sticky battery broadcast with a null receiver registers nothing. Any plug
        // value other than 0, including -1 when the extra is missing, counts as charging.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int intExtra = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return intExtra != 0;
    }

    public static boolean isInEmulator() {
        // Starts as true, so a failure to read ro.kernel.qemu reports an emulator.
        Boolean result = true;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getMethod("get", new Class[]{String.class});
            Object invoke = method.invoke(null, new Object[]{"ro.kernel.qemu"});
            result = "1".equals(invoke.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Binds an abstract local socket named after the package, and a bind failure returns true. The
     * open socket is kept in sSocketServer, so later calls return false without binding again.
     */
    public static boolean isInVirtual(String packageName) {
        if (sSocketServer != null) {
            return false;
        }
        try {
            sSocketServer = new LocalServerSocket(packageName);
            return false;
        } catch (Exception e) {
           return true;
        }
    }

    private static boolean hasSuBinary() {
        // Only checks whether an su file exists, not whether it runs.
        String[] suDirs = new String[]{"/sbin", "/system/bin", "/system/xbin", "/data/local/xbin", "/data/local/bin", "/system/sd/xbin", "/system/bin/failsafe", "/data/local"};
        int count = suDirs.length;

        for(int index = 0; index < count; ++index) {
            String dir = suDirs[index];
            if ((new File(dir + "/su")).exists()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isRooted() {
        return 0 == readSecureProp() || hasSuBinary();
    }

    public static boolean isXposedExist() {
        try {
            // Throws only to capture the current call stack. Returns true if any frame's class
            // name contains the named bridge class.
            throw new Exception("gg");
        } catch (Exception e) {
            StackTraceElement[] arrstackTraceElement = e.getStackTrace();
            for (StackTraceElement stackTraceElement : arrstackTraceElement) {
                String className = stackTraceElement.getClassName();
                if (!className.contains("de.robv.android.xposed.XposedBridge")) {
                    continue;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Uses the same -1 and 0 sentinels as getAlipayLastModified.
     */
    public static long getQqLastModified(Context context) {
        String cacheDir = "/Android/data/com.tencent.mobileqq/files";
        if (hasStoragePermission(context)) {
            return getLastModifiedIn(context, cacheDir);
        }
        return -1;
    }

    public static long getWxLastModified(Context context) {
        String cacheDir = "/Android/data/com.tencent.mm/MicroMsg";
        if (hasStoragePermission(context)) {
            return getLastModifiedIn(context, cacheDir);
        }
        return -1;
    }
}
