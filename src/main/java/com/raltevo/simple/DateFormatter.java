/*
 * Formats millisecond timestamps with SimpleDateFormat patterns, using the default locale and time
 * zone. One formatter is cached per pattern per thread, because SimpleDateFormat is not
 * thread-safe. The first call for a pattern on a given thread creates and stores its formatter.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateFormatter {
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatters
            = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    public static String format(long timestamp, @NonNull String pattern) {
        Map<String, SimpleDateFormat> formatMap = formatters.get();
        SimpleDateFormat format = formatMap.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            formatMap.put(pattern, format);
        }
        return format.format(new Date(timestamp));
    }
}
