/*
 * Keeps an ordered list of model and data class pairs, each with a factory, and builds loaders for
 * a requested pair. Each factory receives this registry, so build and getLoaders may be re-entered
 * while a factory runs. An entry being built stays in alreadyUsedEntries so nested calls skip it
 * instead of recursing forever. build merges several matches into one MultiModelLoader, returns a
 * lone match directly, and otherwise falls back to an empty loader or an exception.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ModelLoaderRegistry {

    public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();

    public final List<Entry<?, ?>> entries;

    // Entries whose loaders are being built right now, so recursive lookups skip them.
    public final Set<Entry<?, ?>> alreadyUsedEntries;

    /**
     * Pool of throwable lists handed to each MultiModelLoader that build creates.
     */
    public final Pools.Pool<List<Throwable>> listPool;

    public final MultiModelLoaderFactory multiFactory;
    public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();

    /**
     * Returned when every matching entry was skipped as in progress; it handles no model and
     * builds no load data.
     */
    public static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        @Nullable
        public ModelLoader.LoadData<Object> buildLoadData(@NonNull Object obj, int i, int i2, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object obj) {
            return false;
        }
    }

    public static class MultiModelLoaderFactory {
    }

    public static class Entry<Model, Data> {

        public final Class<Data> dataClass;

        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        public final Class<Model> modelClass;

        public Entry(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
            this.modelClass = cls;
            this.dataClass = cls2;
            this.factory = modelLoaderFactory;
        }

        /**
         * Matches when the requested classes equal or subclass this entry's, e.g. an entry for
         * (Object, InputStream) matches a request for (String, InputStream), but one for (String,
         * InputStream) does not match (Object, InputStream).
         */
        public boolean handles(@NonNull Class<?> cls, @NonNull Class<?> cls2) {
            return this.modelClass.isAssignableFrom(cls) && this.dataClass.isAssignableFrom(cls2);
        }
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        MultiModelLoaderFactory multiModelLoaderFactory = DEFAULT_FACTORY;
        this.entries = new ArrayList();
        this.alreadyUsedEntries = new HashSet();
        this.listPool = pool;
        this.multiFactory = multiModelLoaderFactory;
    }

    public synchronized <Model, Data> void append(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        Entry<Model, Data> entry = new Entry<>(cls, cls2, modelLoaderFactory);
        List<Entry<?, ?>> list = this.entries;
        // Appends at the end, and build and getLoaders collect loaders in this list order.
        list.add(list.size(), entry);
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> cls, @NonNull Class<Data> cls2) {
        try {
            ArrayList arrayList = new ArrayList();
            boolean skippedUsedEntry = false;
            for (Entry<?, ?> entry : this.entries) {
                if (this.alreadyUsedEntries.contains(entry)) {
                    skippedUsedEntry = true;
                } else if (entry.handles(cls, cls2)) {
                    // Marked only while its factory runs, so a nested build from that factory
                    // skips this entry; it is unmarked right after.
                    this.alreadyUsedEntries.add(entry);
                    arrayList.add(buildLoader(entry));
                    this.alreadyUsedEntries.remove(entry);
                }
            }
            if (arrayList.size() > 1) {
                MultiModelLoaderFactory multiModelLoaderFactory = this.multiFactory;
                Pools.Pool<List<Throwable>> pool = this.listPool;
                Objects.requireNonNull(multiModelLoaderFactory);
                return new MultiModelLoader(arrayList, pool);
            } else if (arrayList.size() == 1) {
                return (ModelLoader<Model, Data>) arrayList.get(0);
            } else if (skippedUsedEntry) {
                // Reached when every match was in progress, e.g. a factory asking for its own
                // pair, so that factory gets an empty loader instead of an exception.
                return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
            } else {
                throw new Registry.NoModelLoaderAvailableException(cls, cls2);
            }
        } catch (Throwable th) {
            // A failure inside a factory can leave outer entries marked, and clearing the set
            // keeps later calls from skipping them.
            this.alreadyUsedEntries.clear();
            throw th;
        }
    }

    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
        ModelLoader loader = entry.factory.build(this);
        Objects.requireNonNull(loader, "Argument must not be null");
        return (ModelLoader<Model, Data>) loader;
    }

    /**
     * Works like build but matches on model class alone and returns every loader separately, with
     * no empty-loader or exception fallback; an empty list means nothing matched.
     */
    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> cls) {
        try {
            ArrayList arrayList = new ArrayList();
            for (Entry<?, ?> entry : this.entries) {
                if (!this.alreadyUsedEntries.contains(entry) && entry.modelClass.isAssignableFrom(cls)) {
                    this.alreadyUsedEntries.add(entry);
                    ModelLoader loader = entry.factory.build(this);
                    Objects.requireNonNull(loader, "Argument must not be null");
                    arrayList.add(loader);
                    this.alreadyUsedEntries.remove(entry);
                }
            }
            return arrayList;
        } catch (Throwable th) {
            this.alreadyUsedEntries.clear();
            throw th;
        }
    }

    /**
     * Lists each distinct data class registered for the model class or one of its supertypes, in
     * entry order, without building any loader.
     */
    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> cls) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (Entry<?, ?> entry : this.entries) {
            if (!arrayList.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(cls)) {
                arrayList.add(entry.dataClass);
            }
        }
        return arrayList;
    }

    /**
     * Removes every entry matching the pair and returns their factories in list order; an empty
     * list means none matched.
     */
    @NonNull
    public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> remove(@NonNull Class<Model> cls, @NonNull Class<Data> cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator<Entry<?, ?>> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> next = iterator.next();
            if (next.handles(cls, cls2)) {
                iterator.remove();
                arrayList.add(next.factory);
            }
        }
        return arrayList;
    }
}
