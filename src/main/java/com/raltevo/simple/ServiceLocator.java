package com.raltevo.simple;

import java.util.Set;
import com.google.firebase.inject.Provider;

public abstract class ServiceLocator {

    /**
     * Returns the service for the given class, or {@code null} if no provider is registered.
     */
    public <T> T getService(Class<T> serviceClass) {
        final Provider<T> serviceProvider = getServiceProvider(serviceClass);
        return (null == serviceProvider) ? null : serviceProvider.get();
    }

    /**
     * There is no null check here, unlike getService, so getAllServiceProviders must return a
     * provider for every class.
     */
    public <T> Set<T> getAllServices(Class<T> serviceClass) {
        return getAllServiceProviders(serviceClass).get();
    }

    public abstract <T> Provider<T> getServiceProvider(Class<T> serviceClass);

    public abstract <T> Provider<Set<T>> getAllServiceProviders(Class<T> serviceClass);
}
