/*
 * Binds the text-translation screen's layout: mapBindings walks the root view into a 40-slot
 * array, and each slot is cast into the matching HomeTextBinding view field. Two included layouts,
 * a VIP timing view and a VIP count-time-end view, are nested bindings whose lifecycle owner,
 * invalidation, pending state and execution all follow this one. mDirtyFlags records what changed:
 * bit 1 for the count-time-end include, bit 2 for the timing include and bit 4 for a full
 * invalidation.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.universal.translator.R;

public class FragmentTextTranslationLayoutBinding extends HomeTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_BY_ID;

    static {
        // Sized 40 to match the binding array: slot 0 is the root FrameLayout, slot 1 the
        // container that holds the includes, slots 2 and 3 the included bindings, and slots 4
        // through 39 the views found by ID.
        INCLUDES = new ViewDataBinding.IncludedLayouts(40);
        // Declares that the view at slot 1 contains the two named layouts, which are bound into
        // slots 2 and 3 with their layout resources in the same order.
        INCLUDES.setIncludes(1, new String[]{"layout_home_vip_timing", "layout_home_vip_count_time_end"}, new int[]{2, 3}, new int[]{R.layout.layout_home_vip_timing, R.layout.layout_home_vip_count_time_end});
        // Maps each view ID to its slot so that mapBindings can place views that carry no binding
        // tag.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.homeTextIvTopBg, 4);
        VIEWS_BY_ID.put(R.id.homeTextRoot, 5);
        VIEWS_BY_ID.put(R.id.homeTopBarArea, 6);
        VIEWS_BY_ID.put(R.id.homeIvSetting, 7);
        VIEWS_BY_ID.put(R.id.homeIvVipCrown, 8);
        VIEWS_BY_ID.put(R.id.homeFlLanguageChange, 9);
        VIEWS_BY_ID.put(R.id.homeIvLanguageChange, 10);
        VIEWS_BY_ID.put(R.id.homeIvSourcePullDown, 11);
        VIEWS_BY_ID.put(R.id.homeTvSourceLanguage, 12);
        VIEWS_BY_ID.put(R.id.homeTvTargetLanguage, 13);
        VIEWS_BY_ID.put(R.id.homeEditArea, 14);
        VIEWS_BY_ID.put(R.id.homeInputTvPurge, 15);
        VIEWS_BY_ID.put(R.id.homeEdInput, 16);
        VIEWS_BY_ID.put(R.id.homeTvTranslator, 17);
        VIEWS_BY_ID.put(R.id.homeTvTranslatorHtml, 18);
        VIEWS_BY_ID.put(R.id.homeCopyArea, 19);
        VIEWS_BY_ID.put(R.id.homeTvClickToTranslator, 20);
        VIEWS_BY_ID.put(R.id.homeTvCopyContent, 21);
        VIEWS_BY_ID.put(R.id.homeInPutTvSourceLanguage, 22);
        VIEWS_BY_ID.put(R.id.homeInputClose, 23);
        VIEWS_BY_ID.put(R.id.homeResultPage, 24);
        VIEWS_BY_ID.put(R.id.homeOriginalContentArea, 25);
        VIEWS_BY_ID.put(R.id.homeOriginalContentLine, 26);
        VIEWS_BY_ID.put(R.id.homeOriginalSourceLanguage, 27);
        VIEWS_BY_ID.put(R.id.homeOriginalTvContent, 28);
        VIEWS_BY_ID.put(R.id.homeOriginalIvPlay, 29);
        VIEWS_BY_ID.put(R.id.homeOriginalLoading, 30);
        VIEWS_BY_ID.put(R.id.homeOriginalClose, 31);
        VIEWS_BY_ID.put(R.id.homeResultArea, 32);
        VIEWS_BY_ID.put(R.id.homeResultAreaLine, 33);
        VIEWS_BY_ID.put(R.id.homeResultTvTargetLanguage, 34);
        VIEWS_BY_ID.put(R.id.homeResultTvContent, 35);
        VIEWS_BY_ID.put(R.id.homeResultIvPlay, 36);
        VIEWS_BY_ID.put(R.id.homeResultLoading, 37);
        VIEWS_BY_ID.put(R.id.homeResultIvFullScreen, 38);
        VIEWS_BY_ID.put(R.id.homeResultIvCopy, 39);
    }
    /**
     * Starts with every bit set, so a fresh binding counts as having pending work until
     * executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;

    public FragmentTextTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, INCLUDES, VIEWS_BY_ID));
    }

    private FragmentTextTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 tells the base class to track two observed fields, local ids 0 and 1, which
        // onFieldChange handles. The casts must match the order of the HomeTextBinding constructor
        // parameters.
        super(bindingComponent, root, 2, (LayoutHomeVipCountTimeEndBinding) bindings[3], (CardView) bindings[19],
                (AppCompatEditText) bindings[16], (ConstraintLayout) bindings[14], (FrameLayout) bindings[9],
                (AppCompatTextView) bindings[22], (AppCompatImageView) bindings[23], (AppCompatTextView) bindings[15],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[31], (ConstraintLayout) bindings[25],
                (View) bindings[26], (LottieAnimationView) bindings[29], (LottieAnimationView) bindings[30],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[28], (ConstraintLayout) bindings[32],
                (View) bindings[33], (AppCompatImageView) bindings[39], (AppCompatImageView) bindings[38],
                (LottieAnimationView) bindings[36], (LottieAnimationView) bindings[37], (NestedScrollView) bindings[24],
                (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[34], (AppCompatImageView) bindings[4],
                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (ConstraintLayout) bindings[1],
                (LayoutHomeVipTimingBinding) bindings[2]);
        // Registers the include as contained in this binding, so its own rebind requests go
        // through this one.
        setContainedBinding(homeVipCountTimeEnd);
        homeVipContainer.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(homeVipTiming);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that both included bindings share this binding's lifecycle.
        homeVipTiming.setLifecycleOwner(lifecycleOwner);
        homeVipCountTimeEnd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and value, stores nothing and reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the count-time-end include and 1 is the timing include. fieldId 0, the
        // whole-object change, is the only id that marks this binding dirty; any other id or local
        // field returns false.
        switch (localFieldId) {
            case 0: {
                LayoutHomeVipCountTimeEndBinding countTimeEndBinding = (LayoutHomeVipCountTimeEndBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LayoutHomeVipTimingBinding timingBinding = (LayoutHomeVipTimingBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the includes run, so a change that
            // arrives during execution sets new bits and is not lost.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(homeVipTiming);
        ViewDataBinding.executeBindingsOn(homeVipCountTimeEnd);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, such as 4 after invalidateAll, means work is pending before the
            // includes are even asked.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (homeVipTiming.hasPendingBindings()) {
            return true;
        }
        if (homeVipCountTimeEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits 1 and 2 are replaced by the single
            // full-invalidation bit 4.
            mDirtyFlags = 4L;
        }
        homeVipTiming.invalidateAll();
        homeVipCountTimeEnd.invalidateAll();
        // Requests a rebind after this binding and both includes have been marked dirty.
        requestRebind();
    }

}
