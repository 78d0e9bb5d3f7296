/*
 * Builds the auto-renewal page's binding. mapBindings places the root at slot 0 and the six ids of
 * VIEW_IDS at slots 1 to 6, and the private constructor casts those six and hands them to
 * ActivityBinding. ActivityBinding also keeps the content and progress views under a second name.
 * The root is then tagged and a first pass is requested; with no variables, a pass only clears
 * dirtyFlags.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for activity_manage_auto_renewal; it hands its views to ActivityBinding.
 */
public class ActivityManageAutoRenewalBinding extends ActivityBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 6.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_back, 1);
        VIEW_IDS.put(R.id.tv_submit, 2);
        // Slot 3 becomes both contentLayout and contentView in ActivityBinding, and slot 5 becomes
        // both loadingLayout and loadingView.
        VIEW_IDS.put(R.id.ll_content, 3);
        VIEW_IDS.put(R.id.tv_empty, 4);
        VIEW_IDS.put(R.id.pb_loading, 5);
        VIEW_IDS.put(R.id.tv_error, 6);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityManageAutoRenewalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids, the highest of which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ActivityManageAutoRenewalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is not passed up. ActivityBinding receives only slots 1 to 6, in
        // VIEW_IDS order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (ProgressBar) bindings[5]
                , (AppCompatTextView) bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are registered and the
        // answer is false.
        return false;
    }
}
