/*
 * Concrete binding for the camera result layout. Static tables place the root at slot 0, the
 * included result layout at slot 1 and six views with ids at slots 2 to 7 of an eight-element
 * bindings array. The constructor casts those slots into the superclass fields, registers the
 * included binding and marks everything dirty. Dirty flags record pending work; executeBindings
 * clears them and runs the included binding, which is the only real binding work.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.universal.translator.R;

public class CameraResultBinding2 extends CameraResultBinding {

  /**
   * Sized 8 to match the element count passed to mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Bit 0x1 is set when the included binding reports a change and 0x2 by invalidateAll; the start
   * value -1 sets every bit until the first invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    // The include belongs to the root at index 0 and its binding lands at bindings[1].
    INCLUDES.setIncludes(0, new String[]{"layout_camera_translator_result"}, new int[]{1},
        new int[]{R.layout.layout_camera_translator_result});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.cameraResultTopArea, 2);
    VIEWS_WITH_IDS.put(R.id.cameraResultIvBack, 3);
    VIEWS_WITH_IDS.put(R.id.cameraResultIvChange, 4);
    VIEWS_WITH_IDS.put(R.id.cameraResultIvSourcePullDown, 5);
    VIEWS_WITH_IDS.put(R.id.cameraResultTvSource, 6);
    VIEWS_WITH_IDS.put(R.id.cameraResultTvTarget, 7);
  }

  public CameraResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an 8-slot array at the indices given by the
    // two tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
  }

  // The views are mapped once and then handed to the superclass.
  private CameraResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is the included binding, handled as local id 0 in onFieldChange; the
    // cast order must follow the superclass parameter order.
    super( bindingComponent, root, 1,
         (AppCompatImageView) bindings[3],
         (AppCompatImageView) bindings[4],
         (AppCompatImageView) bindings[5],
         (ConstraintLayout) bindings[2],
         (AppCompatTextView) bindings[6],
         (AppCompatTextView) bindings[7],
         (PhotoViewBinding) bindings[1] );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Links the included binding to this one so its pending work is run through executeBindingsOn.
    setContainedBinding(this.resultBinding);
    setRootTag(root);
    // Runs last, after the root tag is set, so the first rebind sees both this binding and the
    // included one dirty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    resultBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either this binding or the included one counts.
    if (resultBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeResultBinding((PhotoViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeResultBinding(PhotoViewBinding resultBinding, int fieldId) {
    // Only field id 0 marks this binding dirty; any other id is ignored and reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    resultBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are bound by this layout; every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clearing the flags first means a change arriving during the included binding's run sets a
    // new bit and is not lost.
    executeBindingsOn(resultBinding);
  }
}
