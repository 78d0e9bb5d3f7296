/*
 * Singleton encoder for log event messages, registered as a ResultListener. Its static block
 * describes fields 1 and 2 with IntProtoAnnotation in the default access mode: field 1 is put into
 * a map keyed by annotation type and copied, field 2 goes through AnnotationMapHelper.register.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEventMessageEncoder implements ResultListener {

  public static final LogEventMessageEncoder INSTANCE;

  // Builds the annotation maps of the encoded fields; the maps themselves are not kept.
  static {
    FieldAccessMode mode = FieldAccessMode.DEFAULT;
    // The instance is created before the field descriptors, so INSTANCE is set even if the map
    // building below fails.
    INSTANCE = new LogEventMessageEncoder();
    Annotation annotation = new IntProtoAnnotation(1, mode);
    Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(map));
    IntProtoAnnotation secondAnnotation = new IntProtoAnnotation(2, mode);
    HashMap secondMap = new HashMap<>();
    // The second field's annotation and map are both passed twice to the helper rather than
    // handled inline like field 1.
    AnnotationMapHelper.register(secondAnnotation, secondMap, secondAnnotation, secondMap);
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The first argument must be a LogEventMessage and the second a DataEncoderContext; other
    // types throw ClassCastException.
    LogEventMessage logEventMessage = (LogEventMessage) obj;
    DataEncoderContext dataEncoderContext = (DataEncoderContext) obj2;
    throw null;
  }
}
