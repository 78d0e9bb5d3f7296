/*
 * Abstract data-binding holder for a result card layout that keeps its source and target text
 * views in public final fields; the root view, binding component and local field count go to
 * ViewDataBinding.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ResultCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSourceText;

  @NonNull
  public final AppCompatTextView tvTargetText;

  public ResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSourceText, AppCompatTextView tvTargetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSourceText = tvSourceText;
    this.tvTargetText = tvTargetText;
  }
}
