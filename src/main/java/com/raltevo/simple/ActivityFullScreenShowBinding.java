/*
 * Builds the full-screen translation view's binding. mapBindings collects the root and four views
 * with ids into five slots, and the private constructor passes them to LandscapeBinding. The root
 * is tagged with this binding before the first pass is requested. The constructor's invalidateAll
 * sets mDirtyFlags to 1, so hasPendingBindings is true until executeBindings zeroes it.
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
 * Binding for activity_full_screen_show, the full-screen display of a translation. It has no
 * variables, so binding only clears the dirty flag.
 */
public class ActivityFullScreenShowBinding extends LandscapeBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullScreenIvBack, 1);
        sViewsWithIds.put(R.id.fullScreenTvContent, 2);
        sViewsWithIds.put(R.id.fullScreenIvPlay, 3);
        sViewsWithIds.put(R.id.fullScreenLoading, 4);
    }

    public long mDirtyFlags = -1L;

    public ActivityFullScreenShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids, numbered up to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityFullScreenShowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 1, then 3, then 4, then the root, then 2, in LandscapeBinding's
        // parameter order. The casts take slots 3 and 4 as Lottie animation views, so those ids
        // must be Lottie views in the layout or the cast fails.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (com.airbnb.lottie.LottieAnimationView) bindings[3],
                (com.airbnb.lottie.LottieAnimationView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
