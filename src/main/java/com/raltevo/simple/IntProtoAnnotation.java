/*
 * A runtime instance of an annotation carrying an int tag. Its annotationType, equals, hashCode
 * and toString are built from that tag and from FieldAccessMode.DEFAULT.
 */
package com.raltevo.simple;

import java.lang.annotation.Annotation;

public final class IntProtoAnnotation implements Annotation {
    public final int tag;

    public IntProtoAnnotation(int i, FieldAccessMode fieldAccessMode) {
        this.tag = i;
    }

    @Override
    public final Class annotationType() {
        // Reports this class itself as the annotation type.
        return IntProtoAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntProtoAnnotation)) {
            return false;
        }
        IntProtoAnnotation intProtoAnnotation = (IntProtoAnnotation) obj;
        // Instances whose tags differ are never equal.
        if (this.tag == intProtoAnnotation.tag) {
            FieldAccessMode intEncoding = FieldAccessMode.DEFAULT;
            if (intEncoding.equals(intEncoding)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the tag and the DEFAULT mode's hash with fixed XOR masks, so equal tags give equal
        // hashes; for example, tag 1 contributes 1 ^ 14552422 = 14552423 before the mode term is
        // added.
        return (this.tag ^ 14552422) + (FieldAccessMode.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + FieldAccessMode.DEFAULT + ")";
    }
}
