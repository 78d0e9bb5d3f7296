/*
 * Data binding for the simultaneous translation screen. The constructor maps the inflated tree
 * into a 30-slot array, casts each slot to its widget type for the base binding, and registers the
 * included language bar as a contained binding. Dirty state uses two bits: 0x2 marks this binding,
 * and 0x1 marks a change reported by the included bar. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that included binding as well, so the two
 * stay in step.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.widget.WaveLineView;
import com.universal.translator.R;

 public class FragmentSimultaneousTranslationLayoutBinding extends FragmentBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Thirty is the number of slots. The include lives inside the view in slot 1, and its
        // binding, inflated from layout_sim_edit_bottom, fills slot 2.
        sIncludes = new IncludedLayouts(30);
        sIncludes.setIncludes(1,
                new String[]{"layout_sim_edit_bottom"},
                new int[]{2},
                new int[]{R.layout.layout_sim_edit_bottom});
        // Slots 3 to 29 hold views that have ids; slot 0 is the root, and slots 1 and 2 come from
        // the include setup above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.status_group, 4);
        sViewsWithIds.put(R.id.view_status, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.tv_src_language, 8);
        sViewsWithIds.put(R.id.simIvSourcePullDown, 9);
        sViewsWithIds.put(R.id.iv_swap, 10);
        sViewsWithIds.put(R.id.tv_target_language, 11);
        sViewsWithIds.put(R.id.place_holder, 12);
        sViewsWithIds.put(R.id.clear, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.view_empty, 15);
        sViewsWithIds.put(R.id.view_masker, 16);
        sViewsWithIds.put(R.id.tv_st_mask, 17);
        sViewsWithIds.put(R.id.view_input_anchor, 18);
        sViewsWithIds.put(R.id.tv_input_src_lang, 19);
        sViewsWithIds.put(R.id.tv_input_dst_lang, 20);
        sViewsWithIds.put(R.id.simBottomAreaView, 21);
        sViewsWithIds.put(R.id.simVoiceArea, 22);
        sViewsWithIds.put(R.id.simVoiceIvTag, 23);
        sViewsWithIds.put(R.id.simVoiceBottomTvLanguage, 24);
        sViewsWithIds.put(R.id.lottie_st_voice, 25);
        sViewsWithIds.put(R.id.lottie_anchor_view, 26);
        sViewsWithIds.put(R.id.tv_st_info, 27);
        sViewsWithIds.put(R.id.lottie_wave, 28);
        sViewsWithIds.put(R.id.group, 29);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until invalidateAll sets the flags to
     * 0x2.
     */
    public long dirtyFlags = -1;

    public FragmentSimultaneousTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentSimultaneousTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 1 passed up is the number of observed local fields; field 0 is the included language
        // bar, which onFieldChange matches.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[7], (Barrier) bindings[14],
                (AppCompatTextView) bindings[13], (Group) bindings[29], (LanguageSelectorBarBinding) bindings[2],
                (AppCompatImageView) bindings[10], (LottieAnimationView) bindings[26],
                (LottieAnimationView) bindings[25], (WaveLineView) bindings[28], (AppCompatImageView) bindings[12],
                (RecyclerView) bindings[3], (View) bindings[21], (AppCompatImageView) bindings[9],
                (ConstraintLayout) bindings[22], (AppCompatTextView) bindings[24], (AppCompatImageView) bindings[23],
                (Group) bindings[4], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[27],
                (TextView) bindings[17], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[15], (View) bindings[18], (View) bindings[16], (View) bindings[5]);
        // Registering the include as contained ties its rebinds and change callbacks to this
        // binding through local field 0.
        setContainedBinding(this.includeLanguageBar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The binding tags used while mapping are cleared on the root layout and the container
        // once the array is built.
        this.viewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. Apart from the initial -1, bit 0x1 is set only by
            // onChangeIncludeLanguageBar.
            dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so both bindings refresh in the next rebind pass.
        includeLanguageBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (includeLanguageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down ties the include's lifecycle-aware updates to the same owner as
        // this binding.
        includeLanguageBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the language bar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLanguageBar((LanguageSelectorBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLanguageBar(LanguageSelectorBarBinding IncludeLanguageBar, int fieldId) {
        // Field id 0 is the all-properties change. It sets dirty bit 0x1 and returns true, which
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before any work starts, so a change that
            // arrives during the rebind sets new bits for the next pass.
            this.dirtyFlags = 0;
        }
        // The include then rebinds straight away, inside this binding's pass.
        ViewDataBinding.executeBindingsOn(includeLanguageBar);
    }
}
