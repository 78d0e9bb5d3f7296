package com.raltevo.simple;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Caches the resolved APK version for each minimum version required by a client.
 */
public final class ApiAvailabilityCache {
  public final SparseIntArray cache = new SparseIntArray();
  public ApiAvailability apiAvailability;

  public ApiAvailabilityCache(@NonNull ApiAvailability apiAvailability) {
    this.apiAvailability = Objects.requireNonNull(apiAvailability, "null reference");
  }

  /**
   * Returns 0 for a client that is not connected; otherwise the cached or newly resolved
   * version for the client's minimum APK version.
   */
  public final int getClientVersion(@NonNull Context context, @NonNull Api.Client client) {
    Objects.requireNonNull(context, "null reference");
    Objects.requireNonNull(client, "null reference");
    int version = 0;
    if (client.b()) {
      int minApiVersion = client.d();
      // -1 marks a minimum version not resolved yet.
      int cachedVersion = cache.get(minApiVersion, -1);
      if (cachedVersion == -1) {
        version = -1;
        // a higher requirement already cached as 0 means this one resolves to 0 too
        for (int i = 0; i < cache.size(); i++) {
          int cachedApi = cache.keyAt(i);
          if (cachedApi > minApiVersion && cache.get(cachedApi) == 0) {
            version = 0;
            break;
          }
        }
        // Only unresolved versions reach resolveVersion. E.g. with 12000000 cached as 0, a request
        // for 11000000 is stored as 0 without a call.
        if (version == -1) {
          version = apiAvailability.resolveVersion(context, minApiVersion);
        }
        // Every result is cached, so resolveVersion runs once per minimum version, unless it
        // returns -1, which reads as a miss again.
        cache.put(minApiVersion, version);
      } else {
        version = cachedVersion;
      }
    }
    return version;
  }
}
