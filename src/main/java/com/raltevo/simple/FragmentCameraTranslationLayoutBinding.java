/*
 * Binds the camera translation screen. Static tables tell mapBindings which of the six binding
 * slots each view fills, and the constructor hands the views it finds to CameraTranslationBinding.
 * Each invalidate, pending check, lifecycle and execute call is also passed on to the included
 * preview binding. mDirtyFlags, guarded by synchronized(this), records pending work: invalidateAll
 * sets it, onFieldChange adds to it, and executeBindings clears it and then runs the preview's
 * bindings.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.universal.translator.R;

/**
 * Binding for fragment_camera_translation_layout. It includes the camera preview at index 1 and
 * has no variables, so its only work is forwarding to the included preview.
 */
public class FragmentCameraTranslationLayoutBinding extends CameraTranslationBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the preview included directly under it; ids fill 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_camera_translator_preview"}, new int[]{1},
                new int[]{R.layout.layout_camera_translator_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraIvBack, 2);
        sViewsWithIds.put(R.id.cameraTvSource, 3);
        sViewsWithIds.put(R.id.cameraTvTarget, 4);
        sViewsWithIds.put(R.id.cameraMask, 5);
    }

    /**
     * Bit 0x1 marks a change in the included preview, 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public FragmentCameraTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 6-entry array indexed by the slot
        // numbers above, which the private constructor casts into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCameraTranslationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the contained preview, which is why onFieldChange only handles id 0.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[2], (View) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (CameraPreviewBinding) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers the preview as contained so its changes reach onFieldChange; this must follow
        // super, which sets previewLayout.
        setContainedBinding(this.previewLayout);
        setRootTag(root);
        // A new binding starts with a full rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The preview is invalidated as well, so both bindings rebind on the next pass.
        previewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the preview has work; the preview is checked after
        // the lock is released.
        return previewLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the preview observes the same lifecycle.
        previewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included preview; only an all-properties change (0) dirties this.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the preview runs, so a change reported during its
            // bindings sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(previewLayout);
    }
}
