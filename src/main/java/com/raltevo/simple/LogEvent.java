/*
 * Value class for one log event, whose seven fields are read through AbstractLogEvent's getters.
 * The public constructor stamps the wall-clock time, the elapsed realtime and the default zone's
 * current offset, and stores the details' string form as UTF-8 bytes. equals accepts any
 * AbstractLogEvent and compares field by field, byte arrays by content. hashCode mixes the same
 * seven fields, so equal events hash alike. Builder is a bag of nullable boxed fields.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LogEvent extends AbstractLogEvent {
    public final long eventTimeMs;
    /**
     * Boxed so the private constructor can hold null; the public constructor always supplies a
     * code.
     */
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkInfo2 networkConnectionInfo;

    private LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs,
                    byte[] sourceExtension, String sourceExtensionJsonProto3,
                    long timezoneOffsetSeconds, NetworkInfo2 networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    /** An event with the given code, made now; its source extension holds the details. */
    public LogEvent(LogDetailsBuilder details, int eventCode) {
        // getOffset gives milliseconds, so a zone at UTC+8 yields 28800000 / 1000 = 28800 seconds;
        // a null details object becomes the bytes of the text "null".
        this(System.currentTimeMillis(), eventCode, android.os.SystemClock.elapsedRealtime(),
                String.valueOf(details).getBytes(java.nio.charset.StandardCharsets.UTF_8), null,
                java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000L, null);
    }

    @Nullable
    @Override
    public Integer getEventCode() {
        return eventCode;
    }

    @Override
    public long getEventTimeMs() {
        return eventTimeMs;
    }

    @Override
    public long getEventUptimeMs() {
        return eventUptimeMs;
    }

    @Nullable
    @Override
    public NetworkInfo2 getNetworkConnectionInfo() {
        return networkConnectionInfo;
    }

    @Nullable
    @Override
    public byte[] getSourceExtension() {
        return sourceExtension;
    }

    @Nullable
    @Override
    public String getSourceExtensionJsonProto3() {
        return sourceExtensionJsonProto3;
    }

    @Override
    public long getTimezoneOffsetSeconds() {
        return timezoneOffsetSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractLogEvent) {
            final AbstractLogEvent that = ((AbstractLogEvent) o);
            // For another LogEvent the byte field is read directly; other subclasses supply their
            // bytes through getSourceExtension. Null-safe comparisons treat two nulls as equal.
            return this.eventTimeMs == that.getEventTimeMs() &&
                    (this.eventCode == null ? that.getEventCode() == null : this.eventCode.equals(that.getEventCode())) &&
                    this.eventUptimeMs == that.getEventUptimeMs() &&
                    Arrays.equals(this.sourceExtension,
                            (that instanceof LogEvent)
                                    ? ((LogEvent) that).sourceExtension
                                    : that.getSourceExtension()) &&
                    (this.sourceExtensionJsonProto3 == null ? that.getSourceExtensionJsonProto3() == null : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3())) &&
                    this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds() &&
                    (this.networkConnectionInfo == null ? that.getNetworkConnectionInfo() == null : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and then XORs in one field's hash, with
        // int overflow wrapping. Longs are folded by XORing their high and low halves: for
        // 4294967298 (0x100000002), 1 ^ 0x100000002 truncated to int gives 3.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
        h *= 1000003;
        h ^= (eventCode == null) ? 0 : eventCode.hashCode();
        h *= 1000003;
        h ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
        h *= 1000003;
        h ^= Arrays.hashCode(sourceExtension);
        h *= 1000003;
        h ^= (sourceExtensionJsonProto3 == null)
                ? 0
                : sourceExtensionJsonProto3.hashCode();
        h *= 1000003;
        h ^= (int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds);
        h *= 1000003;
        h ^= (networkConnectionInfo == null)
                ? 0
                : networkConnectionInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LogEvent{"
                + "eventTimeMs=" + eventTimeMs
                + ", eventCode=" + eventCode
                + ", eventUptimeMs=" + eventUptimeMs
                + ", sourceExtension=" + Arrays.toString(sourceExtension)
                + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
                + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
                + ", networkConnectionInfo=" + networkConnectionInfo
                + "}";
    }

    /**
     * Boxed types let each field stay null until it is set.
     */
    public static final class Builder extends AbstractLogEvent.Builder {
        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkInfo2 networkConnectionInfo;
    }
}
