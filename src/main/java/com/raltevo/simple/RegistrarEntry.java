/*
 * Loads a class by name when asked, checks that it is an ItemSource2, and returns a new instance
 * built by its no-argument constructor.
 */
package com.raltevo.simple;

import com.google.firebase.inject.Provider;

/** Makes the registrar whose class name ComponentDiscovery found in the manifest. */
public final class RegistrarEntry implements Provider<ItemSource2> {
    private final String className;

    public RegistrarEntry(String className) {
        this.className = className;
    }

    @Override
    public ItemSource2 get() {
        try {
            Class<?> type = Class.forName(className);
            // Checked before construction, so a wrong class fails with a clear message and no
            // instance is made.
            if (!ItemSource2.class.isAssignableFrom(type)) {
                throw new IllegalStateException(className + " is not a component registrar");
            }
            // Each get() builds a fresh instance; nothing is cached.
            return (ItemSource2) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not make registrar " + className, e);
        }
    }
}
