package com.raltevo.simple;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Files an annotation in a map under its annotation type and returns a frozen copy of the map. */
public final class FieldTagMaps {
    private FieldTagMaps() {
    }

    @SuppressWarnings("unchecked")
    public static Map<Class<? extends Annotation>, Annotation> add(Annotation key, Map map, Annotation value, Map target) {
        // Writes into target itself; an annotation of the same type already there is replaced.
        target.put(key.annotationType(), value);
        // The copy is unmodifiable, and later changes to target do not reach it.
        return Collections.unmodifiableMap(new HashMap<>(target));
    }
}
