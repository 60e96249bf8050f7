package com.wl.quitphone;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.PreferenceStore;
import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.UserBean;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Fresh app state around each UI test. utilcodex, SPUtils, PreferenceStore, the whitelist and
 * plan caches and the Room singletons keep the first test's application, preferences and database in static fields; this
 * points them at the test's application and empties them before and after the test, so each test
 * starts from the app's defaults and leaves none of its own behind.
 */
public class TestState extends ExternalResource {

    @Override
    protected void before() {
        reset();
    }

    @Override
    protected void after() {
        reset();
    }

    private static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.getInstance().clear();
        PreferenceStore.getInstance("");
        FocusSettings.load();
        AppWhiteListManager.load();
        BaseRoomDatabase.getInstance(app).clearAllTables();
        FocusPlanManager.loadPlans(app);
        AppUsageDatabase.getInstance(app).getAppUsageDao().deleteSince(0);
        // As after the splash: a new device's user, not a member, is stored.
        SettingStore.saveUser(new UserBean());
    }

    /** Usage access and overlay granted; the installed-apps permission needs no grant here. */
    public static void grantAll() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Installs an app with a launcher activity under the given name. */
    public static void installApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** A tap the given number of rows off the centre of a wheel showing three rows turns it there. */
    public static void tapRow(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds (work on other threads posts back). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
