/*
 * Data-binding class that resolves eleven views of its layout in one pass and hands them to the
 * base class, with no bound variables or observable fields. sViewsWithIds gives each view ID a
 * slot in the array built by mapBindings. Slot 0 is the root, which the base class keeps as
 * rootLayout. Rebinding is driven by mDirtyFlags, which invalidateAll sets and executeBindings
 * clears.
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

public class HomeVipTimeBinding extends HomeVipTimeBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeVipEntryTimingIvTag, 1);
        sViewsWithIds.put(R.id.home_premium_hint, 2);
        sViewsWithIds.put(R.id.home_limited_time_offer, 3);
        sViewsWithIds.put(R.id.homeVipTimeTvHour, 4);
        sViewsWithIds.put(R.id.time_split_hour, 5);
        sViewsWithIds.put(R.id.homeVipTimeTvMinute, 6);
        sViewsWithIds.put(R.id.time_split_minute, 7);
        sViewsWithIds.put(R.id.homeVipTimeTvSecond, 8);
        sViewsWithIds.put(R.id.time_split_second, 9);
        sViewsWithIds.put(R.id.homeVipTimeTvMill, 10);
    }

    /**
     * Nonzero means a rebind is pending, and the initial -1 counts as pending.
     */
    public long mDirtyFlags = -1L;

    public HomeVipTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 注入根视图和绑定组件
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private HomeVipTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order (3, 2, 1, 0, 4, 10, ...). Text
        // slots must stay text views, and slots 1, 5, 7 and 9 must stay image views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9]);

        // 初始化根布局
        super.rootLayout.setTag(null);
        // The root is read back through the base field and untagged, then tagged with this binding
        // so the binding can be found from it.
        setRootTag(root);
        // Setting the flags to 1 makes the first pending rebind run executeBindings.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no child bindings, the flags alone decide whether work is outstanding.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every ID without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, because nothing observable is registered.
     */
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
}
