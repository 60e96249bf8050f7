/*
 * A JUnit rule plus static helpers for the app's tests. before and after both run reset, which
 * rebinds utilcodex to the current Robolectric application, clears SPUtils, reloads the
 * preference-backed caches from the emptied store, empties both Room databases, drops the held
 * AndroidViewModelFactory and stores a blank UserBean. The helpers set device state through
 * Robolectric shadows (permissions, installed apps, usage rows), drive the main looper and search
 * fragment trees. waitFor is the shared way to wait for work done on other threads: it runs the
 * looper between checks and fails after twenty seconds.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.PreferenceStore;
import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.UserBean;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fresh app state around each UI test. utilcodex, SPUtils, PreferenceStore, the whitelist and
 * plan caches, the view model factory and the Room singletons keep the first test's application, preferences and database in static fields; this
 * points them at the test's application and empties them before and after the test, so each test
 * starts from the app's defaults and leaves none of its own behind.
 */
public class TestState extends ExternalResource {

    @Override
    protected void before() {
        // Each test gets a new application while the statics still hold the last one, so they must
        // be rebound before the test runs, not only emptied after it.
        reset();
    }

    @Override
    protected void after() {
        // Emptying after as well leaves nothing behind for a following test that does not use this
        // rule.
        reset();
    }

    private static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        // Comes first because SPUtils reaches the application through Utils; without it the clear
        // and loads below would act on the previous test's application.
        Utils.init(app);
        // The default SPUtils store is cleared before the loads below, so they read the app's
        // defaults.
        SPUtils.getInstance().clear();
        // Called only for its effect on the instance PreferenceStore holds; the return value is
        // dropped.
        PreferenceStore.getInstance("");
        FocusSettings.load();
        // The held lists are cleared in memory before load, so they start empty whatever load does
        // with them.
        AppWhiteListManager.getFocusWhiteList().clear();
        AppWhiteListManager.getLimitWhiteList().clear();
        AppWhiteListManager.load();
        // The plan table is emptied before FocusPlanManager reloads from it; in the other order
        // the manager would keep the previous test's plans.
        BaseRoomDatabase.getInstance(app).clearAllTables();
        FocusPlanManager.loadPlans(app);
        AppUsageDatabase.getInstance(app).clearAllTables();
        try {
            // Sets AndroidViewModelFactory's private static sInstance to null so the next factory
            // is built around the current application; an absent field becomes an AssertionError.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // As after the splash: a new device's user, not a member, is stored.
        SettingStore.saveUser(new UserBean());
    }

    /** Usage access and overlay granted; the installed-apps permission needs no grant here. */
    public static void grantAll() {
        Context app = RuntimeEnvironment.getApplication();
        // Overlay permission through ShadowSettings, usage access as the AppOps mode for this uid
        // and package.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Installs an app with a launcher activity under the given name. */
    public static void installApp(String packageName, String label) {
        // installPackage alone gives no launcher entry, so a MainActivity component and a
        // MAIN/LAUNCHER filter are added, making the app show up among launchable apps under the
        // label.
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
        // For a 300 px wheel, rows = 1 gives 150 + 100 = 250, the centre of the lower row; rows =
        // -1 gives 50, the upper row; 0 taps the middle.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, x fixed at 10, so the wheel sees a tap and
        // not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Advances the paused looper's clock by one second so the wheel's scroll to the tapped row
        // finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds (work and server replies on other threads post back). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because background threads and the
        // server run in real time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                // The sleep leaves other threads time to post their results before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted just as the condition became true; the assertion fails
        // with "timed out" only when the deadline came first.
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first fragment of the given type under the manager, children of its fragments included. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first: a fragment of the type is returned before its own children are searched.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A session in a monitored app, stored as UsageStatsReader stores it. */
    public static void used(String packageName, long start, long length) {
        AppUsageDatabase db = AppUsageDatabase.getInstance(RuntimeEnvironment.getApplication());
        // An AppSettings row for the package is written before its usage row.
        db.getAppSettingsDao().insert(new AppSettings(packageName, false));
        AppUsage usage = new AppUsage();
        usage.setPackageName(packageName);
        usage.setStartTime(start);
        usage.setUsageTime(length);
        db.getAppUsageDao().insertAll(Collections.singletonList(usage));
    }

    /** A session of the given minutes in a monitored app, from noon of the given day, so that it lies within that day. */
    public static void usedAtNoon(String packageName, Calendar day, long minutes) {
        // Only the hour changes, minutes and seconds stay as in day, and the caller's Calendar is
        // changed: 60 minutes from 12:37 end at 13:37, inside the day.
        day.set(Calendar.HOUR_OF_DAY, 12);
        used(packageName, day.getTimeInMillis(), minutes * 60_000L);
    }

    public static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plan lies within one day, 00:00 to 23:59 at most: in the day's last minutes this waits for the next day. */
    public static void awayFromMidnight() throws InterruptedException {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // At 23:59:00, left is 60,000 ms, below 120,000, so the test sleeps 61 seconds and goes on
        // just after midnight.
        long left = midnight.getTimeInMillis() - System.currentTimeMillis();
        if (left < 120_000) {
            Thread.sleep(left + 1000);
        }
    }
}
