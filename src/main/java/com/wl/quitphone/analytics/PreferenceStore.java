/*
 * Stores values in SharedPreferences through one shared instance whose backing file is chosen by
 * the name passed to getInstance. A non-empty name opens that private file, and an empty or null
 * name opens the default preferences. Objects are kept as Java-serialized bytes encoded as Base64
 * strings. Because the instance is shared, switching the name changes the file for every holder of
 * it.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.wl.quitphone.BaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceStore {

    private static PreferenceStore instance = new PreferenceStore();
    private SharedPreferences prefs = null;
    /**
     * Name of the file prefs currently points to, or null for the default preferences.
     */
    private static String cachedName;//缓存当前的名称

    private PreferenceStore() {

    }

    public static PreferenceStore getInstance(String name) {
        if (EmptyUtils.isNull(instance)) {
            synchronized (PreferenceStore.class) {
                if (EmptyUtils.isNull(instance)) {
                    instance = new PreferenceStore();
                }
            }
        }
        //此处表明已经初始化过了，至少prefs不为空
        if (!EmptyUtils.isNull(instance.prefs)
                && (!EmptyUtils.isEmpty(name) || !EmptyUtils.isEmpty(cachedName))) {
            // Names match after trimming, so the current file is kept. Trace: "a" then "b" opens
            // a, then b; null after "b" switches to the default file and clears cachedName; null
            // again falls to the else branch and reopens the default.
            if (EmptyUtils.isEqual(name, cachedName, true)) {
                return instance;
            } else {
                //两者名称不一样
                if (!EmptyUtils.isEmpty(name)) {
                    instance.prefs = BaseApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
                    cachedName = name;
                } else { //否则等于空字符串
                    instance.prefs = PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance());
                    cachedName = null;
                }
            }
        } else {//prefs为空，或两个名称都为空
            if (EmptyUtils.isEmpty(name)) {
                instance.prefs = PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance());
                cachedName = null;
            } else {
                instance.prefs = BaseApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
                cachedName = name;
            }
        }
        return instance;
    }

    public long getLong(String key) {
        // Missing keys read as 0.
        return prefs.getLong(key, 0);
    }

    public Object getObject(String key) {
        Object object = null;
        // 使用对应的名称读取相应的数据
        String strObject = prefs.getString(key, null);
        if ( EmptyUtils.isNotNull(strObject)) {
            byte[] base64Bytes = Base64.decode(strObject, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                // Returns null when the key is missing or the stored bytes cannot be read back as
                // an object.
                object = ois.readObject();
            } catch (Exception e) {
            }
        }
        return object;
    }

    public void putObject(String key, Object object) {
        // 打开相应的文件
        SharedPreferences.Editor editor = prefs.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
        } catch (Exception e) {
        }
        String strObject = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        editor.putString(key, strObject);
        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();
    }
}
