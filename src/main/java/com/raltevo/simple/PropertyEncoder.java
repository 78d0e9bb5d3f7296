/*
 * Provides one shared encoder whose encode takes a ProtoRecord and a DataEncoderContext and then
 * throws a NullPointerException. Class loading builds IntProtoAnnotation tags 1 through 6 with the
 * DEFAULT access mode. Each of the first five tags goes into a one-entry map keyed by its
 * annotation type, which is then copied into an unmodifiable map, while tag 6 is passed to
 * AnnotationUtils.putAnnotation.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PropertyEncoder implements ResultListener {
    public static final PropertyEncoder INSTANCE;

    static {
        FieldAccessMode mode = FieldAccessMode.DEFAULT;
        INSTANCE = new PropertyEncoder();
        Annotation annotation = new IntProtoAnnotation(1, mode);
        Map<Class<? extends Annotation>, Annotation> map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new IntProtoAnnotation(2, mode);
        Map<Class<? extends Annotation>, Annotation> map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new IntProtoAnnotation(3, mode);
        Map<Class<? extends Annotation>, Annotation> map4 = new HashMap<>();
        map4.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation4 = new IntProtoAnnotation(4, mode);
        Map<Class<? extends Annotation>, Annotation> map6 = new HashMap<>();
        map6.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation5 = new IntProtoAnnotation(5, mode);
        Map<Class<? extends Annotation>, Annotation> map8 = new HashMap<>();
        map8.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map8));
        IntProtoAnnotation annotation6 = new IntProtoAnnotation(6, mode);
        HashMap map10 = new HashMap();
        AnnotationUtils.putAnnotation(annotation6, map10, annotation6, map10);
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts run first, so a value or output of the wrong type fails with
        // ClassCastException before the throw.
        ProtoRecord record = (ProtoRecord) value;
        DataEncoderContext context = (DataEncoderContext) output;
        throw null;
    }
}
