/*
 * Binds the voice speech translation layout: mapBindings collects the views into a 32-slot array,
 * the constructor hands them to AudioRecordBinding in a fixed order, and the included empty-view
 * layout gets its own binding in slot 2. The parent observes that include as local field 0 and
 * forwards invalidation, pending checks, execution and the lifecycle owner to it. In mDirtyFlags,
 * bit 0x2 means a full invalidate and bit 0x1 a change in the include.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.universal.translator.R;

public class VoiceSpeechTransBinding extends AudioRecordBinding {

    /**
     * Describes one include inside the view in slot 1: the voice_speech_trans_empty_view layout,
     * bound into slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 31; slots 0 and 1 come from binding tags in the layout, and slot
     * 2 comes from the include.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Nonzero means a rebind is pending: set to -1 during construction and then to 0x2 by
     * invalidateAll, with 0x1 ORed in by onChangeIncludeEmptyView and everything cleared by
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        // The 32 is the size of the slot array, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1,
                new String[]{"voice_speech_trans_empty_view"},
                new int[]{2},
                new int[]{R.layout.voice_speech_trans_empty_view});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.view_status, 3);
        sViewIds.put(R.id.toolbar, 4);
        sViewIds.put(R.id.back, 5);
        sViewIds.put(R.id.tv_src_language, 6);
        sViewIds.put(R.id.voiceIvSourcePullDown, 7);
        sViewIds.put(R.id.iv_swap, 8);
        sViewIds.put(R.id.tv_target_language, 9);
        sViewIds.put(R.id.place_holder, 10);
        sViewIds.put(R.id.clear, 11);
        sViewIds.put(R.id.barrier, 12);
        sViewIds.put(R.id.recycler_view, 13);
        sViewIds.put(R.id.constrain_bottom_view, 14);
        sViewIds.put(R.id.group, 15);
        sViewIds.put(R.id.view_bottom, 16);
        sViewIds.put(R.id.lottie_wave, 17);
        sViewIds.put(R.id.tv_listen_text, 18);
        sViewIds.put(R.id.tv_finger_status, 19);
        sViewIds.put(R.id.view_trans_mask, 20);
        sViewIds.put(R.id.lottie_src_press_state, 21);
        sViewIds.put(R.id.lottie_anchor_view, 22);
        sViewIds.put(R.id.tv_src_voice_language, 23);
        sViewIds.put(R.id.lottie_dst_press_state, 24);
        sViewIds.put(R.id.tv_dst_voice_language, 25);
        sViewIds.put(R.id.voiceSourceArea, 26);
        sViewIds.put(R.id.sourceIvTag, 27);
        sViewIds.put(R.id.voiceTvSource, 28);
        sViewIds.put(R.id.voiceTargetArea, 29);
        sViewIds.put(R.id.voiceIvTag, 30);
        sViewIds.put(R.id.voiceTvTarget, 31);
    }

    /**
     * Maps the inflated root into 32 slots, then hands the filled array to the private
     * constructor.
     */
    public VoiceSpeechTransBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewIds));
    }

    private VoiceSpeechTransBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the included empty-view binding;
        // each cast must match the view's type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[22]
                , (com.raltevo.simple.widget.AudioRecorderView) bindings[24]
                , (com.raltevo.simple.widget.AudioRecorderView) bindings[21]
                , (com.raltevo.simple.widget.WaveLineView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[20]
                , (VoiceSpeechTransEmptyViewBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        );
        this.mDirtyFlags = -1L;
        // Clears the binding tags on clTop and on the root layout in slot 0 once mapBindings has
        // read them.
        this.clTop.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of the include, so rebind requests from the include are
        // routed through this binding.
        setContainedBinding(this.includeEmptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any flags with the full-invalidate bit; the include is then invalidated
            // too, so both rebind on the next pass.
            mDirtyFlags = 0x2L;
        }
        includeEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding's own flags are clear.
        if (includeEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so anything it observes follows the same lifecycle.
        includeEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the include's pending bindings run; nothing else is
        // evaluated here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeEmptyView);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the include; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeEmptyView((com.raltevo.simple.VoiceSpeechTransEmptyViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeEmptyView(VoiceSpeechTransEmptyViewBinding IncludeEmptyView, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids change nothing.
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
