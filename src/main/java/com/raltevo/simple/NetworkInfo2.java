package com.raltevo.simple;

import androidx.annotation.Nullable;

/** The network a logged event was sent over: its type and mobile subtype. */
public abstract class NetworkInfo2 {
    /**
     * Either getter may return null.
     */
    @Nullable
    public abstract NetworkType getNetworkType();

    @Nullable
    public abstract MobileSubtype getMobileSubtype();
}
