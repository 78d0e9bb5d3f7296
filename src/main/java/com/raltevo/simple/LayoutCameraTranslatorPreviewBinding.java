/*
 * Binds a camera preview layout to typed view references through Android data binding. The layout
 * holds a preview surface, background, guide lines, a bottom area, shutter, flash and album
 * buttons, and a prompt text. mapBindings fills a 12-slot array using the id table, and the
 * private constructor casts the slots to their view types for the superclass. executeBindings
 * evaluates nothing, so the only binding state is the dirty flag.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutCameraTranslatorPreviewBinding extends CameraPreviewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 11. Slot 0 is the root, which the private constructor passes as
        // the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.universal.translator.R.id.previewBg, 1);
        sViewsWithIds.put(com.universal.translator.R.id.cameraXPv, 2);
        sViewsWithIds.put(com.universal.translator.R.id.previewLine_h_1, 3);
        sViewsWithIds.put(com.universal.translator.R.id.previewLine_h_2, 4);
        sViewsWithIds.put(com.universal.translator.R.id.previewLine_v_1, 5);
        sViewsWithIds.put(com.universal.translator.R.id.previewLine_v_2, 6);
        sViewsWithIds.put(com.universal.translator.R.id.previewBottomArea, 7);
        sViewsWithIds.put(com.universal.translator.R.id.previewTakePhoto, 8);
        sViewsWithIds.put(com.universal.translator.R.id.cameraFlash, 9);
        sViewsWithIds.put(com.universal.translator.R.id.previewPhotoAlbum, 10);
        sViewsWithIds.put(com.universal.translator.R.id.previewTvPrompt, 11);
    }

    public LayoutCameraTranslatorPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LayoutCameraTranslatorPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the flash button (slot 9) first and the root (slot 0) second, so
        // the cast at each position must fit that parameter's view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the tag on the superclass's previewRoot view, then the root is tagged and the
        // first binding pass is requested.
        this.previewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has only one dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits start set, so bindings count as pending until the flag is narrowed or cleared.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
