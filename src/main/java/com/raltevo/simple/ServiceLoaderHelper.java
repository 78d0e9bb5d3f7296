/*
 * Returns an iterator over one fixed MainDispatcherFactory instead of a service lookup. Any
 * throwable raised while building it is rethrown as ServiceConfigurationError with the same
 * message and cause.
 */
package com.raltevo.simple;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceLoaderHelper {
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ContentModel[]{new MainDispatcherFactory()}).iterator();
        } catch (final Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
