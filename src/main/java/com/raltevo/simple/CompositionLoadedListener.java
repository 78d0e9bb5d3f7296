/*
 * Single-method callback that is handed a loaded composition object.
 */
package com.raltevo.simple;

public interface CompositionLoadedListener {
  void onCompositionLoaded(LottieComposition composition);
}
