/*
 * Glide calls build when it needs its disk cache, so the directory is resolved then rather than at
 * construction. build returns null when no directory is given or none can be made.
 */
package com.raltevo.simple;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * Builds Glide's LRU disk cache of the given size in the directory the getter names.
 */
public class DiskLruCacheFactory implements DiskCache.Factory {
    public final long diskCacheSize;
    public final CacheDirectoryGetter cacheDirectoryGetter;

    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        this.cacheDirectoryGetter = cacheDirectoryGetter;
    }

    @Override
    public DiskCache build() {
        File cacheDir = cacheDirectoryGetter.getCacheDirectory();
        // A getter with no directory to offer yields no cache.
        if (cacheDir == null) {
            return null;
        }
        // An existing directory skips mkdirs. If mkdirs fails, for example because a plain file
        // already sits at that path, no cache is built.
        if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return DiskLruCacheWrapper.create(cacheDir, diskCacheSize);
        }
        return null;
    }
}
