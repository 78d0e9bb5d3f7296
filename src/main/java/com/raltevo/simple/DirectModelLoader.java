package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A simple {@link ModelLoader} that always loads its input data. The model must be its own
 * resource.
 *
 * @param <Model> The type of the model that the data to be loaded must be contained in.
 */
public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    /**
     * Hands back the model itself as the data, so there is nothing to open, release or cancel.
     */
    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;
        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, not a declared type.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull final DataFetcher.DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread; the callback has run before loadData
            // returns.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Factory that returns the shared {@link DirectModelLoader}.
     *
     * @param <Model> The type of the model that the data to be loaded must be contained in.
     */
    public static class DirectModelLoaderFactory<Model>
            implements ModelLoaderFactory<Model, Model> {
        public static final DirectModelLoaderFactory<?> INSTANCE =
                new DirectModelLoaderFactory<>();

        @Deprecated
        public DirectModelLoaderFactory() {
            // Do nothing.
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public ModelLoader<Model, Model> build(
                ModelLoaderRegistry multiFactory) {
            // Every factory returns the one shared loader; the cast holds for any Model because
            // the loader only passes the model through.
            return (ModelLoader<Model, Model>) DirectModelLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Nothing to do.
        }
    }

    @Deprecated
    public DirectModelLoader() {
        // Do nothing.
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model probe, int width, int height,
                                         @NonNull Options options) {
        // width, height and options are ignored; the cache key is built from the model alone.
        return new LoadData<>(new VersionCacheKey(probe), new DirectDataFetcher<>(probe));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }
}
