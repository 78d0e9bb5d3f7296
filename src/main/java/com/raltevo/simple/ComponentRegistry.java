/*
 * Holds a shared fallback ComponentMetadata, an ArrayMap cache of metadata keyed by MultiClassKey,
 * and an atomic slot for a key.
 */
package com.raltevo.simple;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentRegistry {
   /**
    * The fallback uses Object for all three classes and carries exactly one descriptor.
    */
   public static final ComponentMetadata<?, ?, ?> defaultComponent = new ComponentMetadata(Object.class, Object.class, Object.class, Collections.singletonList(new ComponentDescriptor(Object.class, Object.class, Object.class, Collections.emptyList(), new ComponentIndex(), null)), null);
   /**
    * ArrayMap is not synchronized, so callers on several threads must guard access themselves.
    */
   public final ArrayMap<MultiClassKey, ComponentMetadata<?, ?, ?>> componentCache = new ArrayMap();
   public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference();
}
