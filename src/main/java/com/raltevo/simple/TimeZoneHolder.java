package com.raltevo.simple;

import java.util.TimeZone;

/** The zone the report module stamps its events in (UTC+8, as ReportEvent's example has it). */
public final class TimeZoneHolder {
    /**
     * A fixed offset with no daylight saving, whatever the device's own zone.
     */
    public static final TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
}
