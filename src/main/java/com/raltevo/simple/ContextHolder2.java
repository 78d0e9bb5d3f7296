package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Immutable wrapper around a non-null Android Context.
 */
public class ContextHolder2 {

  @NonNull public final Context context;

  public ContextHolder2(@NonNull Context context) {
    this.context = context;
  }

}
