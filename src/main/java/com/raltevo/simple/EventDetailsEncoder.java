/*
 * Holds the single shared EventDetails encoder. While the class loads, the static block builds one
 * FieldTag annotation for each field number, each with the default access mode. Tags 1 to 4 are
 * each put into a one-entry map keyed by the tag's annotation type, and that map is copied into an
 * unmodifiable view. Tag 5 is passed to FieldTagMaps.add together with an empty map.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventDetailsEncoder implements ResultListener<EventDetails> {
  public static final EventDetailsEncoder INSTANCE;

  // Builds the descriptors for field tags 1 to 5; the resulting maps are not kept.
  static {
    FieldAccessMode mode = FieldAccessMode.DEFAULT;
    INSTANCE = new EventDetailsEncoder();
    Annotation tag1 = new FieldTag(1, mode);
    Map tag1Map = new HashMap<>();
    // Each map holds one entry: the tag itself, keyed by its own annotation type.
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
    Annotation tag4 = new FieldTag(4, mode);
    Map tag4Map = new HashMap<>();
    tag4Map.put(tag4.annotationType(), tag4);
    Collections.unmodifiableMap(new HashMap<>(tag4Map));
    FieldTag tag5 = new FieldTag(5, mode);
    HashMap tag5Map = new HashMap<>();
    // The last tag goes through FieldTagMaps.add instead of the inline put and copy used for tags
    // 1 to 4.
    FieldTagMaps.add(tag5, tag5Map, tag5, tag5Map);
  }

  @Override
  public final void encode(EventDetails details,
      DataEncoderContext ctx)
      throws IOException {
    throw null;
  }
}
