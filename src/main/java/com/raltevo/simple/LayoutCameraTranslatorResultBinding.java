/*
 * Looks up the layout's views by id and places them in an eight-slot array, then passes them to
 * PhotoViewBinding's constructor. The binding has one dirty bit: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view. Every read and write of the flag is synchronized on the binding.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for layout_camera_translator_result, the photo part of the camera result screen: the
 * zoomable translated image, the picture shown while it loads, the loading animation, and a
 * bottom bar with a thumbnail and the save button. It has no variables, so binding only clears the
 * dirty flag.
 */
public class LayoutCameraTranslatorResultBinding extends PhotoViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The views with these ids fill slots 1 to 7. Slot 0 holds the root view, which the
        // constructor later untags. The count 8 passed to mapBindings sizes the array to cover
        // slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraResultPhotoView, 1);
        sViewsWithIds.put(R.id.cameraResultIvIcon, 2);
        sViewsWithIds.put(R.id.cameraResultLottie, 3);
        sViewsWithIds.put(R.id.cameraResultClIntro, 4);
        sViewsWithIds.put(R.id.cameraResultIvThumb, 5);
        sViewsWithIds.put(R.id.cameraResultTvSave, 6);
        sViewsWithIds.put(R.id.cameraResultPlaceholder, 7);
    }

    /**
     * It starts as -1, meaning all bits are set, until invalidateAll in the constructor sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutCameraTranslatorResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutCameraTranslatorResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow PhotoViewBinding's parameter order, not the slot order: slot 2 (the
        // icon) goes first and slot 0 (the root) goes fourth. If a slot holds a view of a
        // different type, the cast fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (com.github.chrisbanes.photoview.PhotoView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.airbnb.lottie.LottieAnimationView) bindings[3],
                (android.view.View) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the root view. invalidateAll then
        // marks the binding dirty so that the first pass runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any variable id and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, clearing the flag is the whole pass. hasPendingBindings stays
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
