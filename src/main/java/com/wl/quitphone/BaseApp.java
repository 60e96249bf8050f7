/*
 * Application subclass that prepares the app process and watches its lifecycle. onCreate loads
 * settings, plans and statistics, registers a foreground listener and activity callbacks, and
 * starts the analytics SDKs only when privacy consent is stored. The activity callbacks and
 * onTrimMemory share the static appState and timestamps. A background episode stamps
 * backgroundSince, the next resume stamps resumeTime, and shouldShowSplash compares the two to
 * decide whether SplashActivity is launched again. Resources are returned with the font scale
 * pinned to 1.0.
 */
package com.wl.quitphone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.ArrayMap;

import com.hjq.toast.style.WhiteToastStyle;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.ChannelUtils;
import com.wl.quitphone.analytics.DeviceInfo;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.network.HttpUtils;

import app.device.AppPrefs;
import app.device.OaidManager;
import app.device.PolicyNavigator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeConfig;

import net.common.activity.SplashActivity;

public class BaseApp extends Application {

  private static boolean foreground = false;
  private static BaseApp instance;
  private int startedActivityCount;

  private boolean stoppedInBackground;

  private static int appState;
  private static long backgroundSince;
  private static long resumeTime;
  private boolean memoryTrimmed;

  private final ArrayMap<Class<?>, Integer> visibleActivities = new ArrayMap<>();

  private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
      // SplashActivity is left out of the start count and out of stop handling, so the splash
      // launched on resume does not itself look like leaving the app.
      if (activity instanceof SplashActivity) {
        return;
      }
      startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
      // A resume is ordinary unless memory was trimmed or an activity stopped in the background
      // since the last handled resume. Both flags are cleared here, so each episode triggers at
      // most one splash check.
      if (!memoryTrimmed && !stoppedInBackground) {
        appState = State.NORMAL;
        return;
      }
      memoryTrimmed = false;
      stoppedInBackground = false;
      appState = State.INITS;
      // resumeTime must be stamped before shouldShowSplash runs, because that method measures the
      // gap from backgroundSince to it.
      resumeTime = System.currentTimeMillis();

      if (shouldShowSplash()) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // The intent is started from the Application context rather than an activity, which
        // Android expects to carry FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
      if (activity instanceof SplashActivity) {
        return;
      }
      startedActivityCount--;
      // When isTransient reports true, the stop counts as going to the background and arms the
      // splash check for the next resume; otherwise the state stays NORMAL.
      if (isTransient(activity)) {
        appState = State.BACKGROUND;
        backgroundSince = System.currentTimeMillis();
        stoppedInBackground = true;
      } else {
        appState = State.NORMAL;
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
  };

  public static boolean shouldShowSplash() {
    // Interval in minutes; 0 means the default of 10
    int interval = SettingStore.getConfig().getIsWakeUpThe();
    if (interval == 0) {
      interval = 10;
    }
    // Example: an interval of 0 becomes 10, so the limit is 600000 ms, and an absence of 11
    // minutes (660000 ms) passes. The product is int arithmetic and stays exact up to 35791
    // minutes.
    return appState == State.INITS && (resumeTime - backgroundSince) > interval * 60 * 1000;
  }

  /**
   * Sets the current ActivityThread's mHiddenApiWarningShown field to true through reflection.
   * Each step sits in its own try that swallows Throwable, so a platform without the class, method
   * or field simply skips it.
   */
  private void hideHiddenApiWarning() {
    try {
      Class.forName("android.content.pm.PackageParser$Package")
          .getDeclaredConstructor(String.class)
          .setAccessible(true);
    } catch (Throwable e) {
    }
    try {
      Class<?> cActivityThread = Class.forName("android.app.ActivityThread");
      Method mCurrentActivityThread = cActivityThread.getDeclaredMethod("currentActivityThread");
      mCurrentActivityThread.setAccessible(true);
      Object at = mCurrentActivityThread.invoke(null);
      Field mHiddenApiWarningShown = cActivityThread.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      mHiddenApiWarningShown.setBoolean(at, true);
    } catch (Throwable e) {
    }
  }

  public static Application getInstance() {
    return instance;
  }

  private static void initThirdPartySdk() {
    try {
      OaidManager.startOaidFetch();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public static void initSdks() {
    HttpUtils.init();
    String channel = ChannelUtils.getChannelName();
    UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY", channel, 1, null);
    DeviceInfo.collectInfo();
    initThirdPartySdk();

  }

  public static boolean isForeground() {
    return BaseApp.foreground;
  }

  private static void preInitSdks() {
    UMConfigure.setLogEnabled(false);
    UMConfigure.preInit(getInstance(), "YOUR_UMENG_APP_KEY", ChannelUtils.getChannelName());
  }

  @Override
  protected void attachBaseContext(Context context) {
    // instance is set before super.attachBaseContext, so getInstance already returns this during
    // onCreate, where UMConfigure receives it.
    instance = this;
    super.attachBaseContext(context);
  }

  @Override
  public Resources getResources() {
    Resources res = super.getResources();
    // On each call whose scale is not 1.0, the configuration is changed in place and pushed back
    // with updateConfiguration, so a system font size setting never enlarges text. onCreate also
    // tells AutoSize to ignore font scale.
    if (res != null && res.getConfiguration().fontScale != 1.0f) {
      Configuration configuration = res.getConfiguration();
      configuration.fontScale = 1.0f;
      res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
    return res;
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onCreate() {
    super.onCreate();
    PolicyNavigator.setAppContext(this);
    FocusSettings.load();
    SystemUtils.init(this);
    AppWhiteListManager.load();
    FocusPlanManager.loadPlans(this);
    FocusStatistics.load(this);

    // onForeground sets the foreground flag and onBackground clears it. isForeground reads it.
    com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
      @Override
      public void onForeground(Activity activity) {
        BaseApp.foreground = true;
      }

      @Override
      public void onBackground(Activity activity) {
        BaseApp.foreground = false;
      }
    });

    com.hjq.toast.Toaster.init(this, new WhiteToastStyle());
    hideHiddenApiWarning();

    registerActivityLifecycleCallbacks(lifecycleCallbacks);

    // A process started without the splash (boot, a service) starts the SDKs once consent exists.
    if (AppPrefs.isPrivacyAgreed()) {
      initSdks();
    }
    preInitSdks();
    MMKV.initialize(getInstance());
    AutoSizeConfig.getInstance().setExcludeFontScale(true);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Levels not listed leave memoryTrimmed as it was but still reach the stamping below. For
    // example, a later low-memory callback after UI_HIDDEN keeps it true and moves backgroundSince
    // forward.
    switch (level) {
      case TRIM_MEMORY_UI_HIDDEN:
      case TRIM_MEMORY_BACKGROUND:
        memoryTrimmed = true;
        break;

      case TRIM_MEMORY_COMPLETE:
        memoryTrimmed = !isTransient(this);
        break;
    }

    if (memoryTrimmed) {
      backgroundSince = System.currentTimeMillis();
      appState = State.BACKGROUND;
    } else {
      appState = State.NORMAL;
    }
  }

  public static boolean isTransient(Context context) {
    return false;
  }

  /**
   * Codes held in appState. shouldShowSplash accepts only INITS, the state set by a resume after
   * trimming or a background stop.
   */
  private static class State {

    static final int NORMAL = 0;
    static final int INITS = 1;
    static final int BACKGROUND = 2;
  }
}
