/*
 * Global map from string keys to ResourceProvider entries that keeps insertion order.
 */
package com.raltevo.simple;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResourceRegistry {

    public static Map<String, ResourceProvider.Entry> registry = new LinkedHashMap<>();

}
