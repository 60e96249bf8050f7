/*
 * Static accessors for the config, token and user objects and for per-package long values, all
 * kept in the PreferenceStore named SETTING.
 */
package com.wl.quitphone.base;

import com.wl.quitphone.analytics.PreferenceStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.bean.TokenBean;
import com.wl.quitphone.bean.UserBean;

import app.device.AppPrefs;

public class SettingStore {

	public static ConfigBean getConfig(){
		ConfigBean config = (ConfigBean)PreferenceStore.getInstance("SETTING").getObject("CONFIG");
		// A missing config yields a fresh default ConfigBean, so this never returns null.
		return config==null?new ConfigBean():config;
	}

	public static TokenBean getToken() {
		TokenBean bean = (TokenBean) PreferenceStore.getInstance("SETTING").getObject("TOKEN_DATA");
		if (bean == null) {
			bean = new TokenBean();
			// A missing token yields a new TokenBean with am set to 2, whereas getUser can return
			// null.
			bean.setAm(2);
		}
		return bean;
	}

	public static UserBean getUser() {
		return (UserBean) PreferenceStore.getInstance("SETTING").getObject("USER_DATA");
	}

	public static void saveToken(TokenBean token){
		PreferenceStore.getInstance("SETTING").putObject("TOKEN_DATA", token);
	}

	public static void saveUser(UserBean user) {
		// A user whose isVip equals 1 also triggers AppPrefs.setDrawn before being stored. A null
		// user skips that call and is still passed to putObject.
		if (user != null && user.getIsVip() == 1) {
			AppPrefs.setDrawn();
		}
		PreferenceStore.getInstance("SETTING").putObject("USER_DATA", user);
	}

	public static void saveConfig(ConfigBean config){
		PreferenceStore.getInstance("SETTING").putObject("CONFIG", config);
	}

	public static long getNetTestIp(String pkgName){
		// The key is the prefix joined directly to the package name, so com.example.app gives
		// net_test_ip_keycom.example.app.
		return PreferenceStore.getInstance("SETTING").getLong("net_test_ip_key"+pkgName);
	}

}
