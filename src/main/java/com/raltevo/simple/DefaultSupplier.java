/*
 * Supplier returning a new DefaultObject on every get; the holder class creates the shared
 * instance on first use.
 */
package com.raltevo.simple;

public final class DefaultSupplier implements ValueSupplier {
    public static final class SingletonHolder {
        public static final DefaultSupplier INSTANCE = new DefaultSupplier();
    }

    @Override
    public Object get() {
        return new DefaultObject();
    }
}
