/*
 * Wraps an androidx Pools.Pool with object creation and cleanup: acquire takes from the inner pool
 * and falls back to a Factory when it is empty, while release runs a Resetter before handing the
 * object back. For Poolable objects, a released flag in their StateHolder is cleared on acquire
 * and set on release. createPool combines a synchronized inner pool of the given size with the
 * resetter that does nothing.
 */
package com.raltevo.simple;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override // com.raltevo.simple.FactoryPools.Resetter
        public void reset(@NonNull Object obj) {
        }
    };

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // androidx.core.util.Pools.Pool
        public T acquire() {
            T acquire = this.pool.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    acquire.getClass().toString();
                }
            }
            // The cast needs getStateHolder to return a StateHolder.ReleaseTracker, otherwise it
            // throws ClassCastException.
            if (acquire instanceof FactoryPools.Poolable) {
                ((StateHolder.ReleaseTracker) ((FactoryPools.Poolable) acquire).getStateHolder()).released = false;
            }
            return acquire;
        }

        @Override // androidx.core.util.Pools.Pool
        public boolean release(@NonNull T obj) {
            if (obj instanceof FactoryPools.Poolable) {
                ((StateHolder.ReleaseTracker) ((FactoryPools.Poolable) obj).getStateHolder()).released = true;
            }
            this.resetter.reset(obj);
            // Returns false when the inner pool is full and the object is dropped; the resetter
            // has already run on it by then.
            return this.pool.release(obj);
        }
    }

    public interface Poolable {
        @NonNull
        StateHolder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize, @NonNull Factory<T> factory) {
        return new FactoryPool(new Pools.SynchronizedPool(maxPoolSize), factory, NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }
}
