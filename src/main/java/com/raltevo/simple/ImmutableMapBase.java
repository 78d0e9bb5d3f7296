/*
 * Read-only Map base whose views are built lazily and cached in transient fields. Each view reads
 * the keysAndValues array of an ArrayBackedMap: keys from offset 0, values from offset 1. Every
 * mutator throws UnsupportedOperationException. containsKey, getOrDefault, equals, hashCode and
 * toString all go through get or entrySet.
 */
package com.raltevo.simple;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableMapBase implements Map, Serializable {

  /**
   * Transient, so the view is not serialized. It is rebuilt on the first entrySet call after
   * deserialization.
   */
  @CheckForNull
  public transient FrozenSet entrySetView;

  @Override
  public final FrozenSet entrySet() {
    FrozenSet esv = entrySetView;
    if (esv == null) {
      // Every subclass must be an ArrayBackedMap, or the first view request throws
      // ClassCastException.
      ArrayBackedMap map = (ArrayBackedMap) this;
      return entrySetView = new MapEntrySet(map, map.keysAndValues, 1);
    }
    return esv;
  }

  @CheckForNull public transient FrozenSet keySetView;

  @Override
  public final Set keySet() {
    FrozenSet ksv = keySetView;
    if (ksv == null) {
      ArrayBackedMap map = (ArrayBackedMap) this;
      // Keys start at offset 0 and values (in values) at offset 1 of the same array, and both
      // slices take 1 as the third argument.
      ArraySliceList keys = new ArraySliceList(map.keysAndValues, 0, 1);
      return keySetView = new MapKeySet(map, keys);
    }
    return ksv;
  }

  @CheckForNull
  public transient FrozenCollection valuesView;

  @Override
  public final FrozenCollection values() {
    FrozenCollection v = valuesView;
    return (v == null) ? (valuesView = new ArraySliceList(((ArrayBackedMap) this).keysAndValues, 1, 1)) : v;
  }

  @Override

  @Deprecated
  public final void clear() {
    // Each mutator throws before touching any state, so the map stays unchanged.
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the map unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CheckForNull
  @Deprecated
  @Override
  public final Object put(Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void putAll(Map map) {
    throw new UnsupportedOperationException();
  }

  @CheckForNull
  @Deprecated
  @Override
  public final Object remove(@CheckForNull Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean containsKey(@CheckForNull Object key) {
    // Presence means only that get returned non-null, so a key mapped to null would read as
    // absent.
    return get(key) != null;
  }

  @Override
  public final boolean containsValue(@CheckForNull Object value) {
    return values().contains(value);
  }

  // Overriding to mark it Nullable
  @CheckForNull
  @Override
  public abstract Object get(@CheckForNull Object key);

  // Overriding to mark it Nullable
  @CheckForNull
  @Override
  public final Object getOrDefault(@CheckForNull Object key, @CheckForNull Object defaultValue) {
    Object result = get(key);
    // A key whose value is stored as null also yields defaultValue.
    return result != null ? result : defaultValue;
  }

  @Override
  public final boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof Map) {
      Map that = (Map) object;
      // Entry sets are compared, so any Map with the same mappings is equal regardless of its
      // class.
      return entrySet().equals(that.entrySet());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is derived from the same entry set that equals compares, which keeps equal maps
    // hashing alike.
    return SetHashCodes.of(entrySet());
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public final String toString() {
    int size = size();
    if (size < 0) {
      throw new IllegalArgumentException("size cannot be negative but was: " + size);
    }
    // Capacity is 8 characters per entry, capped at 2^30. For example, 3 entries give 24. The
    // product is taken as a long, so a huge size cannot overflow before the cap.
    StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
    sb.append('{');
    boolean first = true;
    // The first flag suppresses the separator before the first entry, giving output such as {a=1,
    // b=2}.
    for (Iterator iterator = entrySet().iterator(); iterator.hasNext(); ) {
      Map.Entry entry = (Map.Entry) iterator.next();
      if (!first) {
        sb.append(", ");
      }
      sb.append(entry.getKey());
      sb.append('=');
      sb.append(entry.getValue());
      first = false;
    }
    return sb.append('}').toString();
  }
}
