/*
 * Keeps two sets of package names that stay allowed, one for focus mode and one for limit mode, in
 * static memory and mirrors each set into AppPrefs as Gson JSON of an AppWhiteList wrapper. load
 * reads both stored strings back into the sets and adds the dialer package reported by
 * SystemUtils. The add and remove methods change one set and then rewrite only that set's
 * preference. load has to run before the getters are read, because the sets start empty and
 * nothing else fills them from storage.
 */
package com.wl.quitphone.analytics;

import android.text.TextUtils;

import com.wl.quitphone.bean.AppWhiteList;

import app.device.AppPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * app白名单
 */
public class AppWhiteListManager {
    /**
     * Static and shared by every caller; the getters return these same instances, so a change made
     * through them is written to AppPrefs only when a later add or remove saves the whole set.
     */
    private static HashSet<String> focusWhiteList = new HashSet<>();
    private static HashSet<String> limitWhiteList = new HashSet<>();

    public static void addFocusApp(String packageName) {
        // A duplicate package leaves the set unchanged, but the list is still saved again.
        focusWhiteList.add(packageName);
        saveFocusList();
    }

    public static void addLimitApp(String packageName) {
        limitWhiteList.add(packageName);
        saveLimitList();
    }

    public static HashSet<String> getFocusWhiteList() {
        return focusWhiteList;
    }

    public static HashSet<String> getLimitWhiteList() {
        return limitWhiteList;
    }

    /**
     * 加载白名单
     */
    public static void load() {
        // An empty string means nothing has been stored yet, which takes the else branch.
        String focusWhiteListPkg = AppPrefs.getString("focus_mode_app_whitelist", "");
        if (!TextUtils.isEmpty(focusWhiteListPkg)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            AppWhiteList list = gson.fromJson(focusWhiteListPkg, AppWhiteList.class);
            // If the stored wrapper has a null list, this branch adds neither stored apps nor the
            // dialer.
            if (list.getList() != null) {
                focusWhiteList.addAll(list.getList());
                if (!TextUtils.isEmpty(SystemUtils.getDialerPackageName()) && !focusWhiteList.contains(SystemUtils.getDialerPackageName())) {
                    //默认加入拨号程序
                    focusWhiteList.add(SystemUtils.getDialerPackageName());
                }
            }
        }else {
            if (!TextUtils.isEmpty(SystemUtils.getDialerPackageName())) {
                //默认加入拨号程序
                focusWhiteList.add(SystemUtils.getDialerPackageName());
            }
        }
        // Unlike the focus branch above, the dialer is added here even when the stored wrapper
        // holds a null list.
        String limitWhiteListPkg = AppPrefs.getString("limit_mode_app_whitelist", "");
        if (!TextUtils.isEmpty(limitWhiteListPkg)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            AppWhiteList list = gson.fromJson(limitWhiteListPkg, AppWhiteList.class);
            if (list.getList() != null) {
                limitWhiteList.addAll(list.getList());
            }
            if (!TextUtils.isEmpty(SystemUtils.getDialerPackageName()) && !limitWhiteList.contains(SystemUtils.getDialerPackageName())) {
                //默认加入拨号程序
                limitWhiteList.add(SystemUtils.getDialerPackageName());
            }
        } else {
            if (!TextUtils.isEmpty(SystemUtils.getDialerPackageName())) {
                //默认加入拨号程序
                limitWhiteList.add(SystemUtils.getDialerPackageName());
            }
        }
    }

    public static void removeFocusApp(String packageName) {
        focusWhiteList.remove(packageName);
        saveFocusList();
    }

    public static void removeLimitApp(String packageName) {
        limitWhiteList.remove(packageName);
        saveLimitList();
    }

    private static void saveFocusList() {
        // The set is copied into a list for the wrapper, so the stored JSON order follows HashSet
        // iteration and is not stable between saves.
        List<String> appWhiteList = new ArrayList<>(focusWhiteList);
        AppWhiteList list = new AppWhiteList();
        list.setList(appWhiteList);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // This key has to match the one read in load, or saved choices are lost on the next start.
        AppPrefs.putString("focus_mode_app_whitelist", gson.toJson(list));
    }

    private static void saveLimitList() {
        List<String> appWhiteList = new ArrayList<>(limitWhiteList);
        AppWhiteList list = new AppWhiteList();
        list.setList(appWhiteList);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        AppPrefs.putString("limit_mode_app_whitelist", gson.toJson(list));
    }
}
