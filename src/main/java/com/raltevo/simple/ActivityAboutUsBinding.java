/*
 * Builds the about screen's binding from an inflated root. mapBindings walks the view tree into an
 * eight-slot array, and the private constructor casts each slot to its widget type and hands it to
 * AboutUsBinding. The constructor then tags the root with this binding and requests a first pass.
 * Nothing is bound, so a pass only clears the dirty flag, and hasPendingBindings is true only
 * between an invalidation and that pass.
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

import com.universal.translator.R;

/**
 * Binding for activity_about_us, a layout with no variables; it hands its views to AboutUsBinding.
 */
public class ActivityAboutUsBinding extends AboutUsBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 7.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back, 1);
        VIEW_IDS.put(R.id.iv_about_logo, 2);
        VIEW_IDS.put(R.id.tv_about_version, 3);
        VIEW_IDS.put(R.id.tv_about_user_agreement, 4);
        VIEW_IDS.put(R.id.tv_about_privacy, 5);
        VIEW_IDS.put(R.id.tv_about_experience_plan, 6);
        VIEW_IDS.put(R.id.tv_about_logout, 7);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityAboutUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 has to exceed the highest slot in VIEW_IDS, which is 7, because slot 0 is
        // kept for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so data binding can find it from the view; the
        // setTag(null) just before removes the layout tag left on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * The local field count passed up is 0, so no observable is watched and false, meaning no
     * rebind, is the only answer.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
