/*
 * Serialises a string map as one flat JSON object into the given builder, in the map's iteration
 * order.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class JsonMapWriter {
    public static void appendJsonMap(@NonNull StringBuilder sb,
                                     @NonNull HashMap<String, String> jsonValuesMap) {
        sb.append("{");
        boolean first = true;
        for (String fieldName : jsonValuesMap.keySet()) {
            if (!first) {
                sb.append(",");
            }
            String value = jsonValuesMap.get(fieldName);
            // Names and values are placed between quotes verbatim, e.g. {"a":"1","b":null}; an
            // empty map gives {}.
            StringAppender.appendAll(sb, "\"", fieldName, "\":");
            if (value == null) {
                sb.append("null");
            } else {
                StringAppender.appendAll(sb, "\"", value, "\"");
            }
            first = false;
        }
        sb.append("}");
    }
}
