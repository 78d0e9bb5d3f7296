package com.raltevo.simple;

import androidx.annotation.NonNull;

public interface ResourceTranscoderFactory<T> extends Encoder<Resource2<T>> {
  /**
   * Builds an encoder for the given options; must never return null.
   */
  @NonNull
  com.bumptech.glide.load.c createEncoder(@NonNull Options options);
}
