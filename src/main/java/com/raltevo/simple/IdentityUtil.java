package com.raltevo.simple;

/** Short identity strings for toString: an object's class name and its identity hash in hex. */
public final class IdentityUtil {
    public static String getClassName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String getIdentityHash(Object o) {
        // Ignores any overridden hashCode; lowercase hex with no leading zeros.
        return Integer.toHexString(System.identityHashCode(o));
    }
}
