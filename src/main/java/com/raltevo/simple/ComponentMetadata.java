/*
 * Holds, for one data class and transcode class, the decode paths a load may try, plus a shared
 * pool of throwable lists. Each path's resource class may differ from resourceClass, as the
 * wildcard in decodePaths allows.
 */
package com.raltevo.simple;

import androidx.core.util.Pools;

import java.util.List;

/**
 * A load path: the decode paths that lead from one data class to one transcode class.
 */
public class ComponentMetadata<Data, ResourceType, Transcode> {
    public final Class<Data> dataClass;
    public final Class<ResourceType> resourceClass;
    public final Class<Transcode> transcodeClass;
    public final List<ComponentDescriptor<Data, ?, Transcode>> decodePaths;
    public final Pools.Pool<List<Throwable>> listPool;

    public ComponentMetadata(Class<Data> dataClass, Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass, List<ComponentDescriptor<Data, ?, Transcode>> decodePaths,
            Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
        this.listPool = listPool;
    }
}
