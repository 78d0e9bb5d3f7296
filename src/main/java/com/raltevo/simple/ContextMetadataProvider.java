package com.raltevo.simple;

import android.content.Context;

/** Metadata read through a context from an active metadata source. */
public final class ContextMetadataProvider implements MetadataProvider {
    /**
     * Both fields are set only by the constructor.
     */
    public final Context context;
    public final AbstractMetadata metadata;

    public ContextMetadataProvider(Context context, AbstractMetadata metadata) {
        this.context = context;
        this.metadata = metadata;
    }
}
