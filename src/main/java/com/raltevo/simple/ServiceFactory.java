/*
 * Builds a ManagedService for a metadata key. It wires in the shared context's Context and
 * ModelStore and a ProviderComposite made from that metadata.
 */
package com.raltevo.simple;

import android.content.Context;

public final class ServiceFactory extends KeyedFactory {

    @Override
    public final Object create(Object key) {
        // The key must be an AbstractMetadata, or this throws ClassCastException.
        AbstractMetadata metadata = (AbstractMetadata) key;
        Object lock = ManagedService.lock;
        SharedContext sharedContext = SharedContext.getInstance();
        Context context = SharedContext.getInstance().getContext();
        ProviderComposite composite = new ProviderComposite(context, metadata);
        String metadataKey = metadata.getKey();
        Context serviceContext = sharedContext.getContext();
        ModelStore modelStore = sharedContext.get(ModelStore.class);
        return new ManagedService(serviceContext, modelStore, composite, metadataKey);
    }
}
