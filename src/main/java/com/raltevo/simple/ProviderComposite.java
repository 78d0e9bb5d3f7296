/*
 * Collects metadata providers into a list that stays empty unless the metadata reports itself
 * active, in which case one context-based provider is added.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public final class ProviderComposite implements MetadataProvider {
    @VisibleForTesting
    public final List providers;

    public ProviderComposite(Context context, AbstractMetadata abstractMetadata) {
        this.providers = new ArrayList();
        if (abstractMetadata.isActive()) {
            this.providers.add(new ContextMetadataProvider(context, abstractMetadata));
        }
    }
}
