/*
 * Puts a new empty ArrayList into the map under the key and returns that list, replacing any
 * earlier value for the key.
 */
package com.raltevo.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MapListUtils {
    public static ArrayList putNewList(LinkedHashMap map, Object o) {
        ArrayList arrayList = new ArrayList<>();
        map.put(o, arrayList);
        return arrayList;
    }
}
