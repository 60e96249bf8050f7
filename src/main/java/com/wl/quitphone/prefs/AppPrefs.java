/*
 * Static accessors over three SharedPreferences files: "mobilePePreference" holds goals, lock
 * date, clock format and one-shot flags, "settingsPreference" holds week start, day start and
 * language, and "migrationPreference" holds the category migration flag. Each call opens its file
 * through the Context, so nothing is cached here. Writes use apply, which updates memory at once
 * and disk in the background. Several getters catch a type mismatch and fall back to LegacyPrefs,
 * which reads the whole map and converts the raw entry, so values stored under another type still
 * load.
 */
package com.wl.quitphone.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.usage.DateUtils;

import java.util.Date;

public class AppPrefs {
    /**
     * Returns "-1" when no lock date is stored; a value stored as another type is converted
     * through LegacyPrefs instead of throwing.
     */
    public static String getLockDate(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try{
            return prefs.getString("lockDate", "-1");
        }catch (ClassCastException e){
            return LegacyPrefs.asString(LegacyPrefs.readAll(prefs).get("lockDate"));
        }
    }
    public static boolean isCategoryMigrated(Context context){
        SharedPreferences prefs = context.getSharedPreferences("migrationPreference", Context.MODE_PRIVATE);
        return prefs.getBoolean("category_migrated_flag4", false);
    }
    /**
     * Default 1; getWeekUsage adds one to this, so the default gives 2, Calendar.MONDAY, as the
     * first day of the week.
     */
    public static int getStartOfWeek(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
        return prefs.getInt("arg_start_of_the_week", 1);
    }
    /**
     * Test-and-set: returns the flag as it was and then marks it true, so the first call returns
     * false and the next returns true.
     */
    public static boolean checkAndSetCategoryPopulated(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        boolean populated = prefs.getBoolean("setCategoryPopulated", false);
        editor.putBoolean("setCategoryPopulated", true).apply();
        return populated;

    }
    /**
     * Same test-and-set as checkAndSetCategoryPopulated, on its own key.
     */
    public static boolean checkAndSetAppDetailPopulated(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        boolean populated = prefs.getBoolean("app_detail_populated", false);
        editor.putBoolean("app_detail_populated", true).apply();
        return populated;
    }
    public static void markCategoryMigrated(Context context){
        SharedPreferences prefs = context.getSharedPreferences("migrationPreference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("category_migrated_flag4", true).apply();
    }
    /**
     * ISO date string for eight days before now; the context is not read. Sync code parses it and
     * takes its start of day as the default start of history.
     */
    public static String getDefaultStartDateString(Context context){
        return DateUtils.formatIsoDate(DateUtils.addDays(new Date(),-8));
    }
    public static long getDailyGoalValue(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try{
            // The default is FocusSettings' limit in seconds times 1000, giving milliseconds.
            // setDailyGoalValue stores a String under this key, and getLong on a string throws
            // ClassCastException, so such values come back through LegacyPrefs.asLong.
            return prefs.getLong("dailyGoalValue", FocusSettings.getScreenUseLimitDurationSec()*1000L);
        }catch (ClassCastException e){
            return LegacyPrefs.asLong(LegacyPrefs.readAll(prefs).get("dailyGoalValue"));
        }
    }
    public static void setDailyGoalValue(Context context, String dailyValue){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dailyGoalValue", dailyValue);
        editor.apply();
    }
    public static long getDayStartMillis(Context context){
        SharedPreferences prefs = context.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
        // dayStartTime is an offset in milliseconds added to today's midnight. With 14,400,000 (4
        // h) at 02:00, today's 04:00 still lies ahead, so the result is yesterday's 04:00; at
        // 10:00 it is today's 04:00.
        Date todayStart = new Date(prefs.getLong("dayStartTime",0)+DateUtils.toMillis(DateUtils.startOfDay(new Date())));
        // the configured day start has not been reached yet, so the current day began yesterday
        if(todayStart.compareTo(new Date())>0){
            todayStart = DateUtils.addDays(todayStart,-1);
        }
        return DateUtils.toMillis(todayStart);
    }
    public static long getLastPhoneValidatedTime(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        // 0 when never set, so the first unlock sync scans from the epoch.
        return prefs.getLong("setLastPhoneValidatedTime", 0);
    }
    public static void setLastPhoneValidatedTime(Context context, long setTime){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("setLastPhoneValidatedTime", setTime).apply();
    }

    public static void set24HourFormat(Context context,boolean is24Hour){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("24hourFormat", is24Hour).apply();
    }

    public static boolean is24HourFormat(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);

        try {
            return prefs.getBoolean("24hourFormat", true);
        }catch (ClassCastException e){
            return LegacyPrefs.asBoolean(LegacyPrefs.readAll(prefs).get("24hourFormat"));
        }
    }
    public static void setLockDate(Context context, String lockDate){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lockDate", lockDate);
        editor.apply();
    }
    public static void setStartOfWeek(Context context, int startOfWeek){
        SharedPreferences sharedPref = context.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("arg_start_of_the_week", startOfWeek);
        editor.apply();
    }
    public static String getAppLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
        try{
            // Default "cn"; unlike the other getters this catches any Exception before the
            // LegacyPrefs fallback.
            return prefs.getString("appLanguage", "cn");
        }catch (Exception e){
            return LegacyPrefs.asString(LegacyPrefs.readAll(prefs).get("appLanguage"));
        }
    }
    public static int getDailyUnlockCountGoal(Context context){
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        try{
            return prefs.getInt("dailyUnlockCountGoal", 50);
        }catch (ClassCastException e){
            return LegacyPrefs.asInt(LegacyPrefs.readAll(prefs).get("dailyUnlockCountGoal"));
        }

    }
}
