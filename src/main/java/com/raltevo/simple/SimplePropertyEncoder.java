/*
 * Provides one shared encoder whose encode takes a ProtoEntry and a DataEncoderContext and then
 * throws a NullPointerException. Class loading creates IntProtoAnnotation tags 1 to 3 with the
 * DEFAULT mode. Tags 1 and 2 each go into a one-entry map keyed by annotation type, which is
 * copied into an unmodifiable map, and tag 3 is passed to AnnotationUtils.putAnnotation.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SimplePropertyEncoder implements ResultListener {
    public static final SimplePropertyEncoder INSTANCE;

    static {
        FieldAccessMode mode = FieldAccessMode.DEFAULT;
        INSTANCE = new SimplePropertyEncoder();
        Annotation annotation = new IntProtoAnnotation(1, mode);
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new IntProtoAnnotation(2, mode);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        IntProtoAnnotation annotation3 = new IntProtoAnnotation(3, mode);
        HashMap map4 = new HashMap();
        AnnotationUtils.putAnnotation(annotation3, map4, annotation3, map4);
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts run first, so a wrong value or output type fails with ClassCastException
        // before the throw.
        ProtoEntry entry = (ProtoEntry) value;
        DataEncoderContext context = (DataEncoderContext) output;
        throw null;
    }
}
