/*
 * Puts a new empty ArrayList into the map under the given key, replacing any previous value, and
 * returns that list.
 */
package com.raltevo.simple;

import java.util.ArrayList;
import java.util.Map;

public final class MapListUtils2 {

    public static ArrayList putNewList(Map data, Object adInfo) {
        ArrayList arrayList = new ArrayList();
        data.put(adInfo, arrayList);
        return arrayList;
    }
}
