/*
 * Null-aware equality and ordering helpers, plus small list and array accessors.
 */
package com.wl.quitphone.usage;

import java.util.List;
import java.util.NoSuchElementException;

public class Comparisons {
    /**
     * Two nulls are equal and a null first value equals only null; otherwise val1.equals decides.
     */
    public static boolean equalsNullSafe(Object val1, Object val2) {
        if (val1 == null) {
            return val2 == null;
        }

        if (val1.equals(val2)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Null sorts before any value, and the same reference, including two nulls, compares as 0.
     */
    public static <T extends Comparable> int compareNullable(T lhs, T rhs) {
        if (lhs == rhs) return 0;
        if (lhs == null) return -1;
        if (rhs == null) return 1;

        return lhs.compareTo(rhs);
    }

    public static boolean equalsMaybeIgnoreCase(String lhs, String rhs, boolean ignoreCase) {
        if (lhs == null) return (rhs == null);
        else {
            if (!ignoreCase) return lhs.equals(rhs);
            else return lhs.equalsIgnoreCase(rhs);
        }
    }

    /**
     * Throws NoSuchElementException for an empty list instead of returning null.
     */
    public static <T> T lastElement(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        } else {
            return list.get(list.size() - 1);
        }
    }

    /**
     * Returns null for an empty array and otherwise the largest element, e.g. {3, 9, 4} gives 9.
     */
    public static Integer maxOf(int[] ints) {
        if (ints.length == 0) return null;
        int value = ints[0];
        for (int number : ints) {
            if (value < number) value = number;
        }
        return value;
    }
}
