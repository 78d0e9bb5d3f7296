package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a model loader, taking the loaders it delegates to from the registry.
 */
public interface ModelLoaderFactory<T, Y> {
    @NonNull
    ModelLoader<T, Y> build(@NonNull ModelLoaderRegistry multiFactory);

    /**
     * Glide calls this when the factory is removed or replaced in the registry.
     */
    void teardown();
}
