/*
 * Builds one shared field builder from three short codes when the class loads.
 */
package com.raltevo.simple;

public class QualityTags {
    public static final ProtoSchema.FieldBuilder QUALITY_TAGS;

    static {
        ProtoSchema.FieldBuilder fieldBuilder = null;
        QUALITY_TAGS = fieldBuilder.of("nm", "mm", "hd");
    }
}
