/*
 * Null and emptiness checks shared across the app. compareStrings treats two nulls as equal and a
 * single null as unequal, then optionally trims and lowercases both sides. isEmpty maps several
 * types to a sentinel empty value and falls back to an empty toString for anything else.
 */
package com.wl.quitphone.analytics;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class EmptyUtils {
    /**
     * Shorthand for compareStrings with case kept; ignore only controls trimming, so isEqual(" abc
     * ", "abc", true) is true while isEqual("Abc", "abc", true) is false.
     */
    public static boolean isEqual(String s1, String s2, boolean ignore) {
        return compareStrings(s1, s2, ignore, false);
    }

    public static boolean compareStrings(final String s1, final String s2,
                                         boolean ignoreSpace, boolean ignoreCase) {
        if (isNull(s1) && isNull(s2)) return true;
        if (isNull(s1) && isNotNull(s2) || isNull(s2) && isNotNull(s1))
            return false;
        // trim removes only leading and trailing whitespace; inner spaces still count, so "a b"
        // never equals "ab".
        if (ignoreSpace) {
            if (ignoreCase)
                return s1.trim().toLowerCase().equals(s2.trim().toLowerCase());
            else
                return s1.trim().equals(s2.trim());
        } else {
            if (ignoreCase)
                return s1.toLowerCase().equals(s2.toLowerCase());
            else
                return s1.equals(s2);
        }
    }

    //判断是否为空：null、空字符串、时间为0的Date、值为MIN_VALUE的Long/Integer、空集合、空Map、无键的JSONObject
    public static boolean isEmpty(final Object obj) {
        if (obj == null)
            return true;
        //String
        if (obj instanceof String)
            return ((String) obj).equals("");//特殊对待
        else if (obj instanceof Date) //Date means after 1970，通过getTime()获取为毫秒
            return ((Date) obj).getTime() == 0;
        else if (obj instanceof Long) //-9223372036854775808~9223372036854775807
            return ((Long) obj) == Long.MIN_VALUE;
        else if (obj instanceof Integer) //-2147483648~2147483647
            return ((Integer) obj) == Integer.MIN_VALUE;

        //Collection and its subclass
        if (obj instanceof Collection)
            return ((Collection<?>) obj).size() == 0;
        //Map and its subclass
        if (obj instanceof Map)
            return ((Map<?, ?>) obj).size() == 0;

        //Json
        if (obj instanceof JSONObject) {
            return !((JSONObject) obj).keys().hasNext();
        }

        // Any other type counts as empty only when its toString is the empty string, so an object
        // with the default toString is never empty.
        return obj.toString().equals("");
    }

    //just negate isEmpty, to avoid negate expression like: !isEmpty(obj)
    public static boolean isNotEmpty(final Object obj) {
        return !isEmpty(obj);//直接非isEmpty，而得知不为空。
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;//判断为空直接等于null，不为空直接非null
    }
}
