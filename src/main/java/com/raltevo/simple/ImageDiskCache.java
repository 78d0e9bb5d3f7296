/*
 * Disk cache factory using a directory named image_manager_disk_cache and a size of 250 * 1024 *
 * 1024 bytes (250 MiB).
 */
package com.raltevo.simple;

import android.content.Context;

public final class ImageDiskCache extends DiskLruCacheFactory {
  public ImageDiskCache(Context context) {
    super(new CacheDirectoryGetter(context, "image_manager_disk_cache"), 250 * 1024 * 1024);
  }
}
