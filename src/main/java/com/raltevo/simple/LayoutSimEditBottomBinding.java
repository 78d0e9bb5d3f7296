/*
 * Binds a layout with several root views, made of three groups of icon, avatar and title, to its
 * base binding class without data variables. No id index map is passed, so mapBindings fills nine
 * slots by finding binding tags on the roots. The constructor clears those tags on each view,
 * attaches the binding to the roots, then marks everything dirty. invalidateAll sets the dirty
 * flag, hasPendingBindings reports it and executeBindings clears it, all under the instance lock.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class LayoutSimEditBottomBinding extends LanguageSelectorBar {
    public long dirtyFlags = -1;

    public LayoutSimEditBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private LayoutSimEditBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // The superclass takes the nine views in its own parameter order, so each cast index must
        // match the tag number that view carries in the layout.
        super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[1], (ShapeableImageView) bindings[0], (AppCompatImageView) bindings[7], (ShapeableImageView) bindings[6], (AppCompatImageView) bindings[4], (ShapeableImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.icon1.setTag((Object) null);
        this.avatar1.setTag((Object) null);
        this.icon2.setTag((Object) null);
        this.avatar2.setTag((Object) null);
        this.icon3.setTag((Object) null);
        this.avatar3.setTag((Object) null);
        this.title1.setTag((Object) null);
        this.title2.setTag((Object) null);
        this.title3.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
