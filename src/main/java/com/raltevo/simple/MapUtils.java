/*
 * Returns a read-only snapshot of a hash map, so later changes to the source do not show through.
 */
package com.raltevo.simple;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtils {
  public static Map unmodifiableCopy(HashMap toCopy) {
    return Collections.unmodifiableMap(new HashMap<>(toCopy));
  }
}
