/*
 * Builds the shared EventOrigin encoder at class load, along with FieldTag descriptors numbered 1
 * and 2, both using the default access mode.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventOriginEncoder implements ResultListener<EventOrigin> {
  public static final EventOriginEncoder INSTANCE;

  // Builds the descriptors for field tags 1 and 2; the resulting maps are not kept.
  static {
    FieldAccessMode mode = FieldAccessMode.DEFAULT;
    INSTANCE = new EventOriginEncoder();
    Annotation tag1 = new FieldTag(1, mode);
    Map tag1Map = new HashMap<>();
    // The first tag is stored under its own annotation type, so the map holds exactly one entry.
    tag1Map.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(tag1Map));
    FieldTag tag2 = new FieldTag(2, mode);
    HashMap tag2Map = new HashMap<>();
    // The second tag goes to FieldTagMaps.add together with a fresh empty map, unlike the inline
    // copy used for tag 1.
    FieldTagMaps.add(tag2, tag2Map, tag2, tag2Map);
  }

  @Override
  public final void encode(EventOrigin origin,
      DataEncoderContext ctx)
      throws IOException {
    throw null;
  }
}
