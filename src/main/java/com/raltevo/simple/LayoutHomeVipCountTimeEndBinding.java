/*
 * Looks up the banner's views into a three-slot array: slot 0 is the root, and slots 1 and 2 are
 * the tag icon and the info text. The constructor stores all three as fields. Like other bindings
 * without variables, it keeps a one-bit dirty flag that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears, each under the binding's lock.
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
 * Binding for layout_home_vip_count_time_end, the banner the home text screen shows once the VIP
 * offer countdown has run out. It has no variables, so binding only clears the dirty flag.
 */
public class LayoutHomeVipCountTimeEndBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView tagIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView infoText;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeVipTimeEndIvTag, 1);
        sViewsWithIds.put(R.id.homeVipTimeEndTvInfo, 2);
    }

    /**
     * It starts as -1, with all bits set, until invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutHomeVipCountTimeEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the highest slot plus one. With a smaller count there would be no slot 2,
        // so the info text could not be stored.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutHomeVipCountTimeEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.tagIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.infoText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view. invalidateAll
        // then schedules the first pass.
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
        // Takes any id and ignores the value, because the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // A pass only clears the flag. No view is written here; the home screen sets the
            // banner's contents itself.
            mDirtyFlags = 0;
        }
    }
}
