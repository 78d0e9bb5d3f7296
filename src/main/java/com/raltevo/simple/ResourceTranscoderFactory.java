/*
 * Glide encoder for resources that also picks an EncodeStrategy from the given options.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;

public interface ResourceTranscoderFactory<T> extends Encoder<Resource2<T>> {
  @NonNull
  com.bumptech.glide.load.EncodeStrategy createEncoder(@NonNull Options options);
}
