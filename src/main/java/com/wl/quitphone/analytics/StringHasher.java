package com.wl.quitphone.analytics;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Turns a raw id into a fixed-length hex string (MD5) before it is stored or sent.
 */
public class StringHasher {

    public static String hash(String value) {
        return EncryptUtils.encryptMD5ToString(value);
    }
}
