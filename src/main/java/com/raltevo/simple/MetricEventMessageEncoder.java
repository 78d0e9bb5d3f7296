/*
 * Singleton encoder for metric event messages, registered as a ResultListener. Its static block
 * describes five fields with IntProtoAnnotation in the default access mode, numbered 1 to 5.
 * Fields 1 to 4 each follow the same inline steps, while field 5 is passed to
 * AnnotationMapHelper.register.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetricEventMessageEncoder implements ResultListener {

  public static final MetricEventMessageEncoder INSTANCE;

  // Builds the annotation maps of the encoded fields; the maps themselves are not kept.
  static {
    FieldAccessMode mode = FieldAccessMode.DEFAULT;
    INSTANCE = new MetricEventMessageEncoder();
    // For each of fields 1 to 4: one annotation is put into a fresh map keyed by its annotation
    // type, then copied into an unmodifiable map.
    Annotation annotation = new IntProtoAnnotation(1, mode);
    Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    Collections.unmodifiableMap(new HashMap<>(map));
    Annotation secondAnnotation = new IntProtoAnnotation(2, mode);
    Map<Class<? extends Annotation>, Annotation> secondMap = new HashMap<>();
    secondMap.put(secondAnnotation.annotationType(), secondAnnotation);
    Collections.unmodifiableMap(new HashMap<>(secondMap));
    Annotation thirdAnnotation = new IntProtoAnnotation(3, mode);
    Map<Class<? extends Annotation>, Annotation> thirdMap = new HashMap<>();
    thirdMap.put(thirdAnnotation.annotationType(), thirdAnnotation);
    Collections.unmodifiableMap(new HashMap<>(thirdMap));
    Annotation fourthAnnotation = new IntProtoAnnotation(4, mode);
    Map<Class<? extends Annotation>, Annotation> fourthMap = new HashMap<>();
    fourthMap.put(fourthAnnotation.annotationType(), fourthAnnotation);
    Collections.unmodifiableMap(new HashMap<>(fourthMap));
    // Field 5 alone goes through the helper, with its annotation and map each passed twice.
    IntProtoAnnotation fifthAnnotation = new IntProtoAnnotation(5, mode);
    HashMap fifthMap = new HashMap<>();
    AnnotationMapHelper.register(fifthAnnotation, fifthMap, fifthAnnotation, fifthMap);
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The first argument must be a MetricEventMessage and the second a DataEncoderContext; other
    // types throw ClassCastException.
    MetricEventMessage metricEventMessage = (MetricEventMessage) obj;
    DataEncoderContext dataEncoderContext = (DataEncoderContext) obj2;
    throw null;
  }
}
