/*
 * Holds one shared field-name builder made from five short names.
 */
package com.raltevo.simple;

public class ConstantKeys {
    public static final ProtoSchema.FieldBuilder FIELD_NAMES = ProtoSchema.FieldBuilder
            .of("nm", "p", "s", "r", "hd");
}
