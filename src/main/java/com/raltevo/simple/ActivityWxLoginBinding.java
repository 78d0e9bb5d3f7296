/*
 * Data-binding class for a layout with five views that are looked up by id. It maps the root's
 * views into an array, hands them to the WxLoginBinding superclass and tracks pending work in one
 * dirty-flag long. No variables are bound: setVariable accepts any id and reports success,
 * onFieldChange never reports a change, and executeBindings only clears the flags. The constructor
 * ends in invalidateAll, so a new binding reports pending bindings until executeBindings runs.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

public class ActivityWxLoginBinding extends WxLoginBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the array that mapBindings fills; slot 0 is the root
        // view, so the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.iv_app_launch, 3);
        sViewsWithIds.put(R.id.tv_login_bottom_info, 4);
        sViewsWithIds.put(R.id.fl_wx_login, 5);
    }

    public long mDirtyFlags = -1L;

    public ActivityWxLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityWxLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by its slot in sViewsWithIds; for example, bindings[2] is the
        // view with id back and bindings[5] is fl_wx_login.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so hasPendingBindings returns
        // true from the start.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock that hasPendingBindings and invalidateAll use
            // keeps the three methods consistent across threads.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
