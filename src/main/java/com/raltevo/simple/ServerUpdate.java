/*
 * Holds one server update, split into translation, dict, tts, ocr and extra categories. Each
 * category maps an item id to that item's JSON text, in insertion order. Each category but extra
 * also has a set of revoked ids. parseInto fills one category's map and set from a JSON array, and
 * isEmpty reports whether all nine collections are empty.
 */
package com.raltevo.simple;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerUpdate {
    public Map<String, String> translationItems;
    public Map<String, String> dictItems;
    public Map<String, String> ttsItems;
    public Map<String, String> ocrItems;
    public Map<String, String> extraItems;
    public Set<String> translationRevokes;
    public Set<String> dictRevokes;
    public Set<String> ttsRevokes;
    public Set<String> ocrRevokes;

    public ServerUpdate() {
        this.translationItems = new LinkedHashMap<>();
        this.dictItems = new LinkedHashMap<>();
        this.ttsItems = new LinkedHashMap<>();
        this.ocrItems = new LinkedHashMap<>();
        this.extraItems = new LinkedHashMap<>();
        this.translationRevokes = new HashSet<>();
        this.dictRevokes = new HashSet<>();
        this.ttsRevokes = new HashSet<>();
        this.ocrRevokes = new HashSet<>();
    }

    /**
     * A null array is ignored. Elements that are not objects, or have a missing or empty id, are
     * skipped. Example: [{"id":"a"},{"id":"b","revoke":1}] puts "a" with its object's JSON text
     * into items and adds "b" to revokes. A repeated id replaces the earlier text but keeps its
     * first position, and an id can land in both collections if it appears both revoked and not.
     */
    public static void parseInto(Map<String, String> items, Set<String> revokes, JSONArray data) {
        if (data == null) return;
        if (AppConfig.verbose) {
            Logger.debug("data: " + data.toString());
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item == null) continue;
            String id = item.optString("id");
            if (TextUtils.isEmpty(id)) continue;
            // optInt gives 0 when "revoke" is missing, so an absent flag and any value other than
            // 1, such as 2, count as an item.
            int isRevoke = item.optInt("revoke");
            if (isRevoke == 1) {
                revokes.add(id);
            } else {
                // The stored value is the element's whole JSON object as text, not a single field
                // of it.
                items.put(id, data.optString(i));
            }
        }
    }

    // Every category's items and revokes are part of this check
    public boolean isEmpty() {
        return translationItems.isEmpty()
                && dictItems.isEmpty()
                && translationRevokes.isEmpty()
                && ttsItems.isEmpty()
                && dictRevokes.isEmpty()
                && ocrItems.isEmpty()
                && ttsRevokes.isEmpty()
                && extraItems.isEmpty()
                && ocrRevokes.isEmpty();
    }
}
