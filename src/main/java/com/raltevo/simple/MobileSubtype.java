package com.raltevo.simple;

/** The mobile network subtype of a NetworkInfo2. */
public enum MobileSubtype {
    /**
     * The only value; getMobileSubtype may also return null.
     */
    UNKNOWN_MOBILE_SUBTYPE
}
