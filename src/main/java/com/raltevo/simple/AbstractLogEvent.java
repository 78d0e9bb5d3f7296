package com.raltevo.simple;

import androidx.annotation.Nullable;

/** A logged event as the transport sends it. */
public abstract class AbstractLogEvent {
    /**
     * Nullable, so an event may carry no code.
     */
    @Nullable
    public abstract Integer getEventCode();

    public abstract long getEventTimeMs();

    public abstract long getEventUptimeMs();

    @Nullable
    public abstract NetworkInfo2 getNetworkConnectionInfo();

    /**
     * The source extension comes either as bytes here or as proto3 JSON below, and either may be
     * null.
     */
    @Nullable
    public abstract byte[] getSourceExtension();

    @Nullable
    public abstract String getSourceExtensionJsonProto3();

    public abstract long getTimezoneOffsetSeconds();

    /** Collects the fields of an event. */
    public abstract static class Builder {
    }
}
