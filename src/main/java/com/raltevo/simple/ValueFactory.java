package com.raltevo.simple;

/** Makes a component from the services a ServiceLocator holds. */
public interface ValueFactory {
    /**
     * Receives the locator so the component can fetch its own dependencies from it.
     */
    Object create(ServiceLocator serviceLocator);
}
