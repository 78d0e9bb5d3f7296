/*
 * Maps each remote service class to its Provider, filled once in the constructor from a set of
 * ServiceEntry pairs.
 */
package com.raltevo.simple;

import com.google.firebase.inject.Provider;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteServiceRegistry {

    public final Map<Class, Provider> serviceMap = new HashMap<>();

    public RemoteServiceRegistry(@NonNull Set<ServiceEntry> services) {
        for (ServiceEntry entry : services) {
            // Entries for the same class overwrite earlier ones, so the last in set iteration
            // order wins.
            serviceMap.put(entry.remoteClass, entry.provider);
        }
    }

    public static class ServiceEntry {
        public final Class remoteClass;
        public final Provider provider;

        /**
         * The type bound limits keys to RemoteService subclasses.
         */
        public <RemoteT extends RemoteService> ServiceEntry(@NonNull Class<RemoteT> remoteClass, @NonNull Provider<Object> provider) {
            this.remoteClass = remoteClass;
            this.provider = provider;
        }
    }
}
