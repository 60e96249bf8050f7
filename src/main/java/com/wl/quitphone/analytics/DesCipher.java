/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as lowercase hex text. encrypt returns raw bytes that bytesToHex turns into hex; decrypt takes
 * that hex, turns it back into bytes with hexToBytes and needs the same key.
 */
package com.wl.quitphone.analytics;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    /**
     * Reads two hex digits per byte, so "0aff" gives {10, -1}. An odd trailing character is
     * ignored, and a pair that is not hex throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int hexLength = hexString.length() / 2;
        byte[] result = new byte[hexLength];
        for (int i = 0; i < hexLength; i++) {
            int index = i * 2;
            int value = Integer.parseInt(hexString.substring(index, index + 2), 16);
            result[i] = (byte) value;
        }
        return result;
    }

    public static String decrypt(String message, String key) throws Exception {
        byte[] bytesrc = hexToBytes(message);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are both the DES key material and the IV, so the key must encode
        // to exactly eight bytes for the cipher to accept the IV.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        byte[] retByte = cipher.doFinal(bytesrc);
        // Decodes the plaintext with the platform default charset, while encrypt encodes it as
        // UTF-8.
        return new String(retByte);
    }

    public static byte[] encrypt(String message, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        return cipher.doFinal(message.getBytes("UTF-8"));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a signed byte into 0 to 255, and single digits get a leading
            // zero, so -1 becomes "ff" and 10 becomes "0a".
            String tmpStr = Integer.toHexString(bytes[i] & 255);
            if (tmpStr.length() < 2) {
                hex.append("0");
            }
            hex.append(tmpStr);
        }
        return hex.toString();
    }
}
