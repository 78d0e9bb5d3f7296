/*
 * Returns its argument unchanged after a cast to byte[], so any other input type fails with
 * ClassCastException.
 */
package com.raltevo.simple;

public final class BytesTransformer implements Transformer {
    public static final BytesTransformer INSTANCE = new BytesTransformer();

    @Override
    public final Object apply(Object bArr) {
        return (byte[]) bArr;
    }
}
