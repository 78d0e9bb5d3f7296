/*
 * Holds one report: type codes, tag, event name, timestamp and a value. It is built either
 * directly, stamping the current time shifted into TimeZoneHolder's zone, or from a Bundle whose
 * "ot" code says how to parse the "ov" string back into a typed value. buildInfoJson separately
 * packs three strings into a small JSON object, and toString prints the fields in brackets.
 */
package com.raltevo.simple;

import android.os.Bundle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvent {
    public final int reportType;
    public final int dataType;
    public final int dataPosition;
    public final String tag;
    public final String event;
    public final Date time;
    public final Object value;
    public int position;
    public int flags;

    public ReportEvent(int reportType, int dataType, int dataPosition, String tag, int position, Object value, String event) {
        this.reportType = reportType;
        this.dataType = dataType;
        this.dataPosition = dataPosition;
        this.tag = tag;
        this.position = position;
        this.value = value;
        this.event = event;
        // The current instant is moved by the offset difference between TimeZoneHolder.timeZone
        // and the default zone, so the Date prints that zone's wall-clock time. Example: a default
        // offset of +1h and a holder offset of +8h add 25,200,000 ms. Both offsets are taken at
        // the current instant, so daylight saving time is included.
        Calendar calendar = Calendar.getInstance();
        TimeZone defaultTimeZone = calendar.getTimeZone();
        int defaultOffset = defaultTimeZone.getOffset(calendar.getTimeInMillis());
        calendar.add(Calendar.MILLISECOND, TimeZoneHolder.timeZone.getOffset(calendar.getTimeInMillis()) - defaultOffset);
        this.time = calendar.getTime();
        this.flags = 0;
    }

    /**
     * A JSONException is swallowed and the object built so far is returned. With org.json, a null
     * argument leaves its key out.
     */
    public static String buildInfoJson(String appName, String userId, String tag) {
        JSONObject ownJson = new JSONObject();
        try {
            ownJson.put("pkg", appName);
            ownJson.put("ver", userId);
            ownJson.put("key", tag);
        } catch (JSONException ignore) {
        }
        return ownJson.toString();
    }

    @Override
    public String toString() {
        // Position and flags are not included; a null tag, event or value prints as "null".
        return "[" + reportType + ":" + dataType + ":" + dataPosition + ":" + tag + ":" + time + ":" + event + ":" + value + "]";
    }

    /**
     * Missing int keys read as 0, and a missing "t" gives the epoch. The stored time is used as
     * is, without the time-zone shift of the other constructor.
     */
    public ReportEvent(Bundle bundle) {
        this.reportType = bundle.getInt("rp");
        this.dataType = bundle.getInt("dt");
        this.dataPosition = bundle.getInt("dp");
        this.tag = bundle.getString("tag");
        this.event = bundle.getString("ev");
        this.position = bundle.getInt("p");
        this.time = new Date(bundle.getLong("t"));
        String s = bundle.getString("ov");
        Object parsed = s;
        // A missing "ot" reads as 0 and takes the Byte branch. In the numeric branches, a
        // malformed or null "ov" throws NumberFormatException out of the constructor.
        switch (bundle.getInt("ot")) {
            case 0:
                parsed = Byte.parseByte(s);
                break;
            case 1:
                parsed = Short.parseShort(s);
                break;
            case 2:
                parsed = Integer.parseInt(s);
                break;
            case 3:
                parsed = Long.parseLong(s);
                break;
            case 4:
                parsed = Float.parseFloat(s);
                break;
            case 5:
                parsed = Double.parseDouble(s);
                break;
            case 6:
                parsed = new BigInteger(s);
                break;
            case 7:
                parsed = new BigDecimal(s);
                break;
            case 8:
                parsed = s;
                break;
            case 9:
                // Text that is not valid JSON gives a null value instead of an exception.
                try {
                    parsed = new JSONObject(s);
                    break;
                } catch (JSONException ignore) {
                    boolean logEnabled = ApiConfig.errorLogging;
                    parsed = null;
                    break;
                }
            case 10:
                // The bytes come from the platform default charset.
                byte[] bs = s.getBytes();
                parsed = bs;
                break;
            default:
                // Any type code outside 0 to 10 gives a null value.
                parsed = null;
        }
        this.value = parsed;
        this.flags = 0;
    }
}
