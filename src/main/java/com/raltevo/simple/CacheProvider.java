package com.raltevo.simple;

/** The notify library's shared cache (a CacheBase), once one is set. */
public final class CacheProvider {
    /**
     * Null until one is set. It is typed Object, so readers must cast it.
     */
    public static Object cache;
}
