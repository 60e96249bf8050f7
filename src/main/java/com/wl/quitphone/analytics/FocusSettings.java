/*
 * Keeps focus and screen-use settings in static fields mirrored to AppPrefs: each setter updates
 * its field and writes its key, load reads every key back with a default, and the getters return
 * the in-memory fields. load must run before any getter, or they return Java defaults such as
 * null, 0 and false. It also maps tag ids to drawables and display names through two-step
 * switches. A monthly quit counter is reset when the month changes, and the saying list and config
 * are kept as Gson JSON.
 */
package com.wl.quitphone.analytics;

import android.text.TextUtils;

import app.device.AppPrefs;
import app.device.PolicyNavigator;
import com.wl.quitphone.bean.saying.Saying;
import com.wl.quitphone.bean.saying.SayingConfig;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FocusSettings {
    /**
     * Loaded from "cd_expire" by load and changed only through setCdExpire.
     */
    private static long cdExpire;
    /**
     * Defaults to 3 when the pref is absent.
     */
    private static int earlyFinishCount;
    /**
     * Defaults to 5400 seconds, which is 90 minutes.
     */
    private static long focusSettingDurationSec;
    /**
     * Time of the last quit; getHasQuitFocusCountMonth compares its month with the current one to
     * decide whether the monthly counter is reset.
     */
    private static long lastQuitFocusTs;
    /**
     * Defaults to 1000 when the pref is absent.
     */
    private static int lastMusic;
    private static String firstLaunchApp;
    /**
     * Read by FloatLockManager.showLockFloat: "style-tag-default" selects FocusLockFloatView, and
     * any other value selects FocusLockFloatView2.
     */
    private static String focusStyleUiTag;
    /**
     * Defaults to "tag_main_default", which getTagName maps to the focus string.
     */
    private static String focusTagId;
    /**
     * Display text that getTagName returns for any id it does not know, including every custom tag
     * id.
     */
    private static String focusTagText;
    /**
     * Never null after load, because loadSayings starts from an empty list.
     */
    private static List<Saying> sayingList;
    /**
     * Never null after load, because loadSayings starts from a new SayingConfig.
     */
    private static SayingConfig sayingConfig;
    /**
     * Defaults to 18000 seconds, which is five hours.
     */
    private static long screenUseLimitDurationSec;
    private static boolean isCdInFocusMode;
    private static boolean startWeekByMonday;
    private static boolean screenUseIsLimitMode;
    private static boolean screenUseLimitModeSettingOpen;
    private static boolean timeFormat24;
    private static boolean noShowWhiteAppTip;
    private static boolean noShowCourseTip;
    /**
     * Writes only the preference; the sayingList field keeps its old value until load runs
     * loadSayings again.
     */
    public static void saveSayingList(List<Saying> sayingList){
        String j = new com.google.gson.Gson().toJson(sayingList);
        AppPrefs.putString("saying_list", j);
    }

    public static void setCdExpire(long cdExpire){
        FocusSettings.cdExpire = cdExpire;
        AppPrefs.putLong("cd_expire", cdExpire);
    }
    /**
     * Has no backing field: the count lives only in the pref, and getHasQuitFocusCountMonth reads
     * it there or resets it.
     */
    public static void setHasQuitFocusCountMonth(int hasQuitFocusCountMonth){
        AppPrefs.putInt("has_quit_focus_count_month", hasQuitFocusCountMonth);
    }
    public static void setEarlyFinishCount(int count){
        FocusSettings.earlyFinishCount = count;
        AppPrefs.putInt("early_finish_count", count);
    }
    public static void setNoShowCourseTip(boolean tip){
        FocusSettings.noShowCourseTip = tip;
        AppPrefs.putBoolean("no_show_course_tip", tip);
    }
    public static void setNoShowWhiteAppTip(boolean tip){
        FocusSettings.noShowWhiteAppTip = tip;
        AppPrefs.putBoolean("no_show_white_app_tip", tip);
    }
    public static void setFirstLaunchApp(String appName){
        FocusSettings.firstLaunchApp = appName;
        AppPrefs.putString("first_launch_app", appName);
    }
    public static void setFocusSettingDurationSec(long focusSettingDurationSec){
        FocusSettings.focusSettingDurationSec = focusSettingDurationSec;
        AppPrefs.putLong("focus_setting_duration_sec", focusSettingDurationSec);
    }
    public static void setFocusStyleUiTag(String tag){
        FocusSettings.focusStyleUiTag = tag;
        AppPrefs.putString("focus_style_ui_tag", tag);
    }
    public static void setCdInFocusMode(boolean cdInFocusMode){
        isCdInFocusMode = cdInFocusMode;
        AppPrefs.putBoolean("is_cd_in_focus_mode", isCdInFocusMode);
    }
    public static void setScreenUseLimitMode(boolean limitMode){
        FocusSettings.screenUseIsLimitMode = limitMode;
        AppPrefs.putBoolean("screen_use_is_limit_mode", limitMode);
    }
    public static void setScreenUseLimitModeSettingOpen(boolean open){
        FocusSettings.screenUseLimitModeSettingOpen = open;
        AppPrefs.putBoolean("screen_use_limit_mode_setting_open", open);
    }
    public static void setLastMusic(int music){
        FocusSettings.lastMusic = music;
        AppPrefs.putInt("last_music", music);
    }
    /**
     * Updating this timestamp decides which month getHasQuitFocusCountMonth compares against, so
     * it should be set whenever a quit is counted.
     */
    public static void setLastQuitFocusTs(long ts){
        lastQuitFocusTs = ts;
        AppPrefs.putLong("last_quit_focus_ts", ts);
    }
    public static void setScreenUseLimitDurationSec(long time){
        FocusSettings.screenUseLimitDurationSec = time;
        AppPrefs.putLong("screen_use_limit_duration_sec", time);
    }
    public static void setFocusTagId(String tagId){
        FocusSettings.focusTagId = tagId;
        AppPrefs.putString("focus_tag_id", tagId);
    }
    public static void setFocusTagText(String text){
        FocusSettings.focusTagText = text;
        AppPrefs.putString("focus_tag_text", text);
    }
    public static void setStartWeekByMonday(boolean startWeekByMonday){
        FocusSettings.startWeekByMonday = startWeekByMonday;
        AppPrefs.putBoolean("start_week_by_monday", startWeekByMonday);
    }
    /**
     * Stored under the key "time_format", not a key named after the field; load reads the same
     * key, so renaming one side would lose the saved value.
     */
    public static void setTimeFormat24(boolean timeFormat24){
        FocusSettings.timeFormat24 = timeFormat24;
        AppPrefs.putBoolean("time_format", timeFormat24);
    }
    /**
     * Each read gives a default for when the key is absent: true for countdown mode, 24-hour time,
     * Monday week start and both tip flags; false for both screen-use limit flags. Sayings are
     * loaded last, after all scalar fields.
     */
    public static void load(){
        isCdInFocusMode = AppPrefs.getBoolean("is_cd_in_focus_mode", true);
        focusSettingDurationSec = AppPrefs.getLongOrDefault("focus_setting_duration_sec", 5400L);
        lastQuitFocusTs = AppPrefs.getLong("last_quit_focus_ts");
        screenUseIsLimitMode = AppPrefs.getBoolean("screen_use_is_limit_mode", false);
        screenUseLimitModeSettingOpen = AppPrefs.getBoolean("screen_use_limit_mode_setting_open", false);
        screenUseLimitDurationSec = AppPrefs.getLongOrDefault("screen_use_limit_duration_sec", 18000L);
        timeFormat24 = AppPrefs.getBoolean("time_format", true);
        cdExpire = AppPrefs.getLong("cd_expire");
        startWeekByMonday = AppPrefs.getBoolean("start_week_by_monday", true);
        earlyFinishCount = AppPrefs.getInt("early_finish_count", 3);
        initNothing();
        focusStyleUiTag = AppPrefs.getString("focus_style_ui_tag", "style-tag-default");
        focusTagId = AppPrefs.getString("focus_tag_id", "tag_main_default");
        focusTagText = AppPrefs.getString("focus_tag_text", "");
        firstLaunchApp = AppPrefs.getString("first_launch_app", "");
        lastMusic = AppPrefs.getInt("last_music", 1000);
        noShowWhiteAppTip = AppPrefs.getBoolean("no_show_white_app_tip", true);
        noShowCourseTip = AppPrefs.getBoolean("no_show_course_tip", true);
        loadSayings();
    }
    public static long getCdExpire(){
        return cdExpire;
    }

    public static int getEarlyFinishCount(){
        return earlyFinishCount;
    }
    public static String getFirstLaunchApp(){
        return firstLaunchApp;
    }
    public static long getFocusSettingDurationSec(){
        return focusSettingDurationSec;
    }
    public static String getFocusStyleUiTag(){
        return focusStyleUiTag;
    }

    // Maps a tag id to an index that getIconRes resolves to a drawable.
    public static int getTagIconRes(String tagId) {
        char c;
        // Switches on the id's hash code and then confirms the match with equals, because distinct
        // strings can share a hash. A failed equals or an unmatched hash gives index 65535, which
        // getIconRes maps to the default icon. For example, "tag_main_run" passes equals and gets
        // index 8, which resolves to icon_tag_running. A null tagId throws NullPointerException.
        switch (tagId.hashCode()) {
            case -1829970109:
                if (tagId.equals("tag_customer_learn_self")) {
                    c = 20;
                    return getIconRes(c);
                }
                // Same hash as the tag id above but not equal to it, so it falls back to the
                // default icon.
                c = 65535;
                return getIconRes(c);
            case -1267072184:
                if (tagId.equals("tag_customer_e1")) {
                    c = 21;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072183:
                if (tagId.equals("tag_customer_e2")) {
                    c = 22;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072182:
                if (tagId.equals("tag_customer_e3")) {
                    c = 23;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072181:
                if (tagId.equals("tag_customer_e4")) {
                    c = 24;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072180:
                if (tagId.equals("tag_customer_e5")) {
                    c = 25;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072179:
                if (tagId.equals("tag_customer_e6")) {
                    c = 26;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072178:
                if (tagId.equals("tag_customer_e7")) {
                    c = 27;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072177:
                if (tagId.equals("tag_customer_e8")) {
                    c = 28;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1267072176:
                if (tagId.equals("tag_customer_e9")) {
                    c = 29;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1163365049:
                if (tagId.equals("tag_customer_eng_learn")) {
                    c = 15;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -1040929495:
                if (tagId.equals("tag_customer_math_learn")) {
                    c = 19;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531992:
                if (tagId.equals("tag_customer_e10")) {
                    c = 30;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531991:
                if (tagId.equals("tag_customer_e11")) {
                    c = 31;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531990:
                if (tagId.equals("tag_customer_e12")) {
                    c = 32;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531989:
                if (tagId.equals("tag_customer_e13")) {
                    c = 33;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531988:
                if (tagId.equals("tag_customer_e14")) {
                    c = 34;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531987:
                if (tagId.equals("tag_customer_e15")) {
                    c = 35;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531986:
                if (tagId.equals("tag_customer_e16")) {
                    c = 36;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531985:
                if (tagId.equals("tag_customer_e17")) {
                    c = 37;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531984:
                if (tagId.equals("tag_customer_e18")) {
                    c = 38;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531983:
                if (tagId.equals("tag_customer_e19")) {
                    c = 39;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531961:
                if (tagId.equals("tag_customer_e20")) {
                    // The character '(' has code 40 and ')' has code 41, which getIconRes maps to
                    // emoj20 and emoj21.
                    c = '(';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624531960:
                if (tagId.equals("tag_customer_e21")) {
                    c = ')';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case -624517329:
                if (tagId.equals("tag_customer_run")) {
                    c = 17;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 598462434:
                if (tagId.equals("tag_main_eng_learn")) {
                    c = 6;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 646778432:
                // "tag_main_default" gets index 1, but getIconRes has no case 1, so it resolves to
                // the default icon like an unknown id.
                if (tagId.equals("tag_main_default")) {
                    c = 1;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 899467786:
                if (tagId.equals("tag_main_run")) {
                    c = '\b';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1088190386:
                if (tagId.equals("tag_main_exam2")) {
                    c = 4;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1097671709:
                if (tagId.equals("tag_main_paint")) {
                    c = 7;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1101574321:
                if (tagId.equals("tag_main_think")) {
                    c = 3;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1101864391:
                if (tagId.equals("tag_main_train")) {
                    c = 2;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1122342807:
                // Custom variants reuse the main tags' drawables: index 12 here and index 4 for
                // "tag_main_exam2" both resolve to icon_tag_exam_2.
                if (tagId.equals("tag_customer_exam2")) {
                    c = '\f';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1131824130:
                if (tagId.equals("tag_customer_paint")) {
                    c = 16;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1135726742:
                if (tagId.equals("tag_customer_think")) {
                    c = 14;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1136016812:
                if (tagId.equals("tag_customer_train")) {
                    c = '\r';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1247074312:
                if (tagId.equals("tag_main_learn_self")) {
                    c = 11;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1268356684:
                if (tagId.equals("tag_customer_homework")) {
                    c = 18;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 1740831825:
                if (tagId.equals("tag_main_homework")) {
                    c = '\t';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 2036114926:
                if (tagId.equals("tag_main_math_learn")) {
                    c = '\n';
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            case 2113900241:
                if (tagId.equals("tag_main_yoga")) {
                    c = 5;
                    return getIconRes(c);
                }
                c = 65535;
                return getIconRes(c);
            default:
                c = 65535;
                return getIconRes(c);
        }
    }

    /**
     * Indices 2 to 11 are main tags, 12 to 20 are custom tags that share the same drawables, and
     * 21 to 41 are the emoji icons. Index 1, 65535 and any other value get icon_tag_default.
     */
    private static int getIconRes(char c){
        switch (c){
            case 2:
                return R.drawable.icon_tag_fitness;
            case 3:
                return R.drawable.icon_tag_think;
            case 4:
                return R.drawable.icon_tag_exam_2;
            case 5:
                return R.drawable.icon_tag_yoga;
            case 6:
                return R.drawable.icon_tag_eng_learn;
            case 7:
                return R.drawable.icon_tag_paint;
            case '\b':
                return R.drawable.icon_tag_running;
            case '\t':
                return R.drawable.icon_tag_homework;
            case '\n':
                return R.drawable.icon_tag_math_study;
            case 11:
                return R.drawable.icon_tag_learn_self;
            case '\f':
                return R.drawable.icon_tag_exam_2;
            case '\r':
                return R.drawable.icon_tag_fitness;
            case 14:
                return R.drawable.icon_tag_think;
            case 15:
                return R.drawable.icon_tag_eng_learn;
            case 16:
                return R.drawable.icon_tag_paint;
            case 17:
                return R.drawable.icon_tag_running;
            case 18:
                return R.drawable.icon_tag_homework;
            case 19:
                return R.drawable.icon_tag_math_study;
            case 20:
                return R.drawable.icon_tag_learn_self;
            case 21:
                return R.drawable.icon_tag_emoj1;
            case 22:
                return R.drawable.icon_tag_emoj2;
            case 23:
                return R.drawable.icon_tag_emoj3;
            case 24:
                return R.drawable.icon_tag_emoj4;
            case 25:
                return R.drawable.icon_tag_emoj5;
            case 26:
                return R.drawable.icon_tag_emoj6;
            case 27:
                return R.drawable.icon_tag_emoj7;
            case 28:
                return R.drawable.icon_tag_emoj8;
            case 29:
                return R.drawable.icon_tag_emoj9;
            case 30:
                return R.drawable.icon_tag_emoj10;
            case 31:
                return R.drawable.icon_tag_emoj11;
            // The characters ' ' through ')' have codes 32 to 41, continuing the emoji series from
            // emoj12 to emoj21.
            case ' ':
                return R.drawable.icon_tag_emoj12;
            case '!':
                return R.drawable.icon_tag_emoj13;
            case '\"':
                return R.drawable.icon_tag_emoj14;
            case '#':
                return R.drawable.icon_tag_emoj15;
            case '$':
                return R.drawable.icon_tag_emoj16;
            case '%':
                return R.drawable.icon_tag_emoj17;
            case '&':
                return R.drawable.icon_tag_emoj18;
            case '\'':
                return R.drawable.icon_tag_emoj19;
            case '(':
                return R.drawable.icon_tag_emoj20;
            case ')':
                return R.drawable.icon_tag_emoj21;
            default:
                return R.drawable.icon_tag_default;
        }
    }

    public static String getTagName(String tagId) {
        char c;
        switch (tagId.hashCode()){
            case 646778432:
                if (tagId.equals("tag_main_default")) {
                    c = 0;
                    break;
                }
                // Same hash but a different string, so it is treated as unknown.
                c = '\uffff';
                break;
            case 899467786:
                if (tagId.equals("tag_main_run")) {
                    c = '\b';
                    break;
                }
                c = '\uffff';
                break;
            case 1101574321:
                if (tagId.equals("tag_main_think")) {
                    c = 4;
                    break;
                }
                c = '\uffff';
                break;
            case 1101864391:
                if (tagId.equals("tag_main_train")) {
                    c = 2;
                    break;
                }
                c = '\uffff';
                break;
            case 1088190386:
                if (tagId.equals("tag_main_exam2")) {
                    c = 3;
                    break;
                }
                c = '\uffff';
                break;
            case 1740831825:
                if (tagId.equals("tag_main_homework")) {
                    c = '\t';
                    break;
                }
                c = '\uffff';
                break;
            case 2036114926:
                if (tagId.equals("tag_main_math_learn")) {
                    c = '\n';
                    break;
                }
                c = '\uffff';
                break;
            case 2113900241:
                if (tagId.equals("tag_main_yoga")) {
                    c = 5;
                    break;
                }
                c = '\uffff';
                break;
            case 598462434:
                if (tagId.equals("tag_main_eng_learn")) {
                    c = 6;
                    break;
                }
                c = '\uffff';
                break;
            case 1097671709:
                if (tagId.equals("tag_main_paint")) {
                    c = 7;
                    break;
                }
                c = '\uffff';
                break;
            case 1247074312:
                if (tagId.equals("tag_main_learn_self")) {
                    c = 1;
                    break;
                }
                c = '\uffff';
                break;
            default:
                c = '\uffff';
                break;
        }
        // Resolves each name from the application context's string resources, so the name follows
        // the current locale.
        switch (c) {
            case 0:
                return PolicyNavigator.getAppContext().getString(R.string.focus);
            case 1:
                return PolicyNavigator.getAppContext().getString(R.string.learn_self);
            case 2:
                return PolicyNavigator.getAppContext().getString(R.string.fitness);
            case 3:
                return PolicyNavigator.getAppContext().getString(R.string.exam_2);
            case 4:
                return PolicyNavigator.getAppContext().getString(R.string.thinking);
            case 5:
                return PolicyNavigator.getAppContext().getString(R.string.yoga);
            case 6:
                return PolicyNavigator.getAppContext().getString(R.string.eng_learn);
            case 7:
                return PolicyNavigator.getAppContext().getString(R.string.paint);
            case '\b':
                return PolicyNavigator.getAppContext().getString(R.string.running);
            case '\t':
                return PolicyNavigator.getAppContext().getString(R.string.homework);
            case '\n':
                return PolicyNavigator.getAppContext().getString(R.string.math_study);
            default:
                // Returns the single stored tag text whatever tagId was passed, so all custom ids
                // show the same text.
                return getDefaultTagText();
        }
    }
    /**
     * Compares the year and month of now with lastQuitFocusTs. If they differ, the stored count is
     * written as 0 and 0 is returned, so a count saved in an earlier month is dropped on the first
     * read in a new month. lastQuitFocusTs itself is left unchanged, so later reads in the new
     * month keep resetting until setLastQuitFocusTs is called. This depends on load having filled
     * lastQuitFocusTs.
     */
    public static int getHasQuitFocusCountMonth(){
        long now = System.currentTimeMillis();
        if (!isSameMonth(now, lastQuitFocusTs)){
            setHasQuitFocusCountMonth(0);
            return 0;
        }
        return AppPrefs.getInt("has_quit_focus_count_month", 0);
    }
    public static int getLastMusic(){
        return lastMusic;
    }
    /**
     * Returns the cached object itself, so changes a caller makes to it persist only if
     * saveSayingConfig is called.
     */
    public static SayingConfig getSayingConfig(){
        return sayingConfig;
    }
    /**
     * Returns the cached list reference, so a caller that changes it changes what later callers
     * see, without writing to prefs.
     */
    public static List<Saying> getSayingList(){
        return sayingList;
    }
    public static long getScreenUseLimitDurationSec(){
        return screenUseLimitDurationSec;
    }
    public static String getFocusTagId(){
        return focusTagId;
    }

    private static String getDefaultTagText(){
        return focusTagText;
    }
    /**
     * Returns the same value as getEarlyFinishCount.
     */
    public static int getEarlyFinishCountCopy(){
        return getEarlyFinishCount();
    }

    private static void initNothing(){
    }

    /**
     * Empty defaults are set before parsing, so an absent or empty pref still leaves both getters
     * with non-null objects.
     */
    private static void loadSayings(){
        sayingConfig = new SayingConfig();
        String j = AppPrefs.getString("saying_config", "");
        if(!TextUtils.isEmpty(j)){
            sayingConfig = new com.google.gson.Gson().fromJson(j, SayingConfig.class);
        }
        sayingList = new ArrayList<>();
        String jj = AppPrefs.getString("saying_list", "");
        if(!TextUtils.isEmpty(jj)){
            // The anonymous TypeToken subclass keeps the generic type List<Saying>, so Gson builds
            // Saying elements rather than generic maps.
            sayingList = new com.google.gson.Gson().fromJson(jj, new com.google.gson.reflect.TypeToken<List<Saying>>(){}.getType());
        }
    }
    public static boolean isNoShowCourseTip(){
        return noShowCourseTip;
    }
    public static boolean isNoShowWhiteAppTip(){
        return noShowWhiteAppTip;
    }
    public static boolean isCdInFocusMode(){
        return isCdInFocusMode;
    }
    public static boolean isScreenUseLimitMode(){
        return screenUseIsLimitMode;
    }
    public static boolean isScreenUseLimitModeSettingOpen(){
        return screenUseLimitModeSettingOpen;
    }
    /**
     * Formats both times as "yyyy-MM" and compares the strings, so the same month in different
     * years counts as different. Formatting uses the device's default time zone.
     */
    private static boolean isSameMonth(long day, long day2) {
        String y = com.blankj.utilcode.util.TimeUtils.date2String(new Date(day), "yyyy-MM");
        String y2 = com.blankj.utilcode.util.TimeUtils.date2String(new Date(day2), "yyyy-MM");
        return y.equals(y2);
    }
    public static boolean isStartWeekByMonday(){
        return startWeekByMonday;
    }
    public static boolean isTimeFormat24(){
        return timeFormat24;
    }
    public static void saveSayingConfig(SayingConfig config){
        // A null config is ignored and the stored JSON stays as it was. Like saveSayingList, the
        // in-memory sayingConfig changes only on the next load.
        if(config == null){
            return;
        }
        String j = new com.google.gson.Gson().toJson(config);
        AppPrefs.putString("saying_config", j);
    }
}
