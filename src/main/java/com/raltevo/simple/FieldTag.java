/*
 * Pairs a proto field number with its FieldAccessMode as a hand-built Annotation, so FieldTagMaps
 * can file it under annotationType(); equality needs both tag and mode to match.
 */
package com.raltevo.simple;

import java.lang.annotation.Annotation;

/** The proto tag of a field, as an annotation value. */
public final class FieldTag implements Annotation {
    public final int tag;
    public final FieldAccessMode mode;

    public FieldTag(int tag, FieldAccessMode mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldTag && ((FieldTag) o).tag == tag && ((FieldTag) o).mode == mode;
    }

    @Override
    public int hashCode() {
        // Example: tag 3 gives 3 * 31 = 93, plus the mode's hash.
        return tag * 31 + mode.hashCode();
    }
}
