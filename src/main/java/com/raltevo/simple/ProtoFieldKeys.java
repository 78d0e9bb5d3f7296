/*
 * Exposes one FieldBuilder that lists five short field keys.
 */
package com.raltevo.simple;

public class ProtoFieldKeys {
   public static final ProtoSchema.FieldBuilder FIELD_NAMES =((ProtoSchema.FieldBuilder) null).withFields("nm", "p", "s", "hd", "d");

}
