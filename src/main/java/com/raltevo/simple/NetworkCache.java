package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Writes downloaded streams into a lottie_network_cache folder under the app's cache directory.
 */
public class NetworkCache {

  @NonNull public final CallbackMarker context;

  public NetworkCache(@NonNull CallbackMarker context) {
    this.context = context;
  }

  /**
   * The stream is copied in 1024-byte chunks to a file named with the temp suffix. Both the output
   * and input streams are closed even when the copy fails, and the temp file is returned.
   */
  public File writeToCache(String cacheKey, InputStream stream, CacheRequest cacheRequest)
      throws IOException {
    String tempFileName = cacheFileName(cacheKey, cacheRequest, true);
    File temporaryFile = new File(getCacheDir(), tempFileName);
    try {
      OutputStream output = new FileOutputStream(temporaryFile);
      try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = stream.read(buffer)) != -1) {
          output.write(buffer, 0, read);
        }
        output.flush();
      } finally {
        output.close();
      }
    } finally {
      stream.close();
    }
    return temporaryFile;
  }

  public final File getCacheDir() {
    // This only works when the context is an AndroidContextHolder; any other CallbackMarker fails
    // this cast.
    AndroidContextHolder holder = (AndroidContextHolder) context;
    Objects.requireNonNull(holder);
    File cacheDir =
        new File(holder.context.getCacheDir(), "lottie_network_cache");
    // A plain file at the folder's path is deleted first so that mkdirs can create the directory
    // there.
    if(cacheDir.isFile()) {
        cacheDir.delete();
    }
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  public static String cacheFileName(String cacheKey, CacheRequest cacheRequest, boolean isTemp) {
    // Every run of non-word characters is removed. For example, "anim-1.v2" becomes "anim1v2", and
    // with a suffix of ".json" and isTemp true the name is "lottie_cache_anim1v2.temp.json".
    String name = cacheKey.replaceAll("\\W+", "");
    return "lottie_cache_" + name + (isTemp ? (".temp" + cacheRequest.suffix) : cacheRequest.suffix);
  }

}
