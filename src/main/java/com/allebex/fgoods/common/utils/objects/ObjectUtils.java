package com.allebex.fgoods.common.utils.objects;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Null-safe equals: two nulls are equal. */
    public static <V> boolean isEquals(V a, V b) {
        return a == null ? b == null : a.equals(b);
    }
}
