// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, not served): checks runtime and
// special permissions, asks for runtime ones through the activity and for special ones by opening
// their settings page, then reports to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final String USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
    private static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";
    private static final String BATTERY = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
    private static final String INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    private static final AtomicInteger requestKeys = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<?> launcher;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Each missing special permission opens its settings page in turn, then the missing runtime
     * ones are asked for together; the callback hears what is held once the person is back.
     */
    public void request(OnPermissionCallback callback) {
        // No manifest check here, unlike XXPermissions, which in debug builds throws when a
        // permission asked for is not declared.
        List<String> special = new ArrayList<>();
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (!holds(context, permission)) {
                (isSpecial(permission) ? special : runtime).add(permission);
            }
        }
        next(special, runtime, callback);
    }

    private void next(List<String> special, List<String> runtime, OnPermissionCallback callback) {
        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }
        ComponentActivity activity = (ComponentActivity) context;
        String key = "XXPermissions#" + requestKeys.incrementAndGet();
        if (!special.isEmpty()) {
            ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> next(special, runtime, callback));
            launcher = settings;
            settings.launch(settingsIntent(context, special.remove(0)));
        } else if (!runtime.isEmpty()) {
            ActivityResultLauncher<String[]> ask = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        runtime.clear();
                        next(special, runtime, callback);
                    });
            launcher = ask;
            ask.launch(runtime.toArray(new String[0]));
        } else {
            report(activity, callback);
        }
    }

    private void report(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (holds(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= isSpecial(permission) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!holds(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(Context context, String permission) {
        switch (permission) {
            case USAGE_STATS:
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                        context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            case OVERLAY:
                return Settings.canDrawOverlays(context);
            case BATTERY:
                PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                return power.isIgnoringBatteryOptimizations(context.getPackageName());
            case INSTALLED_APPS:
                // A ROM permission: where the system doesn't declare it, every app may list apps.
                if (!isDeclared(context, permission)) {
                    return true;
                }
                break;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isDeclared(Context context, String permission) {
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isSpecial(String permission) {
        return USAGE_STATS.equals(permission) || OVERLAY.equals(permission) || BATTERY.equals(permission);
    }

    /** The settings page where the permission is granted: its own page, else the app's details. */
    private static Intent settingsIntent(Context context, String permission) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        switch (permission) {
            case USAGE_STATS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case OVERLAY:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
            case BATTERY:
                return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, app);
            default:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        }
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** Opens the settings page of the first permission given. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions.isEmpty() ? "" : permissions.get(0));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
