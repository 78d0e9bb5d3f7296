package com.raltevo.simple;

import androidx.core.util.Pools;

import java.util.List;

/**
 * One decode path: data class, resource class and transcode class, with the decoders that turn the
 * data into the resource and the transcoder that turns the resource into the transcode type.
 */
public class ComponentDescriptor<DataType, ResourceType, Transcode> {
    public final Class<DataType> dataClass;
    public final Class<ResourceType> resourceClass;
    public final Class<Transcode> transcodeClass;
    /**
     * List<?> drops the types, so nothing here checks that the decoders read DataType and produce
     * ResourceType.
     */
    public final List<?> decoders;
    public final ResourceTranscoder<ResourceType, Transcode> transcoder;
    /**
     * Pool of lists for collecting decode failures, reused instead of allocated per attempt.
     */
    public final Pools.Pool<List<Throwable>> listPool;

    /**
     * The lists are kept as given, not copied, so later changes to them show here.
     */
    public ComponentDescriptor(Class<DataType> dataClass, Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass, List<?> decoders,
            ResourceTranscoder<ResourceType, Transcode> transcoder, Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
