/*
 * Creates the shared Placeholder encoder during class initialisation and prepares FieldTag
 * descriptors for field numbers 1 to 4, all with the default access mode. Tags 1 to 3 each go into
 * a one-entry map that is copied into an unmodifiable view, and tag 4 is sent with an empty map to
 * FieldTagMaps.add.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PlaceholderEncoder implements ResultListener<Placeholder> {
  public static final PlaceholderEncoder INSTANCE;

  // Builds the descriptors for field tags 1 to 4; the resulting maps are not kept.
  static {
    FieldAccessMode mode = FieldAccessMode.DEFAULT;
    INSTANCE = new PlaceholderEncoder();
    Annotation tag1 = new FieldTag(1, mode);
    Map tag1Map = new HashMap<>();
    // The tag is keyed by its own annotation type, so the map holds just this one entry.
    tag1Map.put(tag1.annotationType(), tag1);
    Collections.unmodifiableMap(new HashMap<>(tag1Map));
    Annotation tag2 = new FieldTag(2, mode);
    Map tag2Map = new HashMap<>();
    tag2Map.put(tag2.annotationType(), tag2);
    Collections.unmodifiableMap(new HashMap<>(tag2Map));
    Annotation tag3 = new FieldTag(3, mode);
    Map tag3Map = new HashMap<>();
    tag3Map.put(tag3.annotationType(), tag3);
    Collections.unmodifiableMap(new HashMap<>(tag3Map));
    FieldTag tag4 = new FieldTag(4, mode);
    HashMap tag4Map = new HashMap<>();
    // The final tag uses FieldTagMaps.add in place of the inline put and copy.
    FieldTagMaps.add(tag4, tag4Map, tag4, tag4Map);
  }

  @Override
  public final void encode(Placeholder aq,
      DataEncoderContext ctx)
      throws IOException {
    throw null;
  }
}
