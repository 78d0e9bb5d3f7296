/*
 * Binds the document translation layout by view id alone. A static id-to-slot table lets
 * mapBindings fill a 24-slot array in one tree walk, and the private constructor casts each slot
 * to its view type in the order DocumentBinding's constructor expects. With no observable fields
 * or variables, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under synchronized(this).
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
 * Binding for fragment_document_translation_layout, the document translation screen: the top
 * bar, the source and target languages, the picked file, the translate button with its progress,
 * and the list of recent translations. It has no variables, so binding only clears the dirty
 * flag.
 */
public class FragmentDocumentTranslationLayoutBinding extends DocumentBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, so ids start at 1, and every slot number must match
        // the index the private constructor reads; for example, docTvAction goes to slot 18, which
        // becomes the fourth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.docIvBack, 1);
        sViewsWithIds.put(R.id.docTvTitle, 2);
        sViewsWithIds.put(R.id.docIvHistory, 3);
        sViewsWithIds.put(R.id.docLlMain, 4);
        sViewsWithIds.put(R.id.docLanguageBar, 5);
        sViewsWithIds.put(R.id.docTvSource, 6);
        sViewsWithIds.put(R.id.docIvSwap, 7);
        sViewsWithIds.put(R.id.docTvTarget, 8);
        sViewsWithIds.put(R.id.docIvUpload, 9);
        sViewsWithIds.put(R.id.docFileCard, 10);
        sViewsWithIds.put(R.id.docIvFileType, 11);
        sViewsWithIds.put(R.id.docTvFileName, 12);
        sViewsWithIds.put(R.id.docTvFileInfo, 13);
        sViewsWithIds.put(R.id.docIvFileClose, 14);
        sViewsWithIds.put(R.id.docTvTips, 15);
        sViewsWithIds.put(R.id.docProgress, 16);
        sViewsWithIds.put(R.id.docLottieLoading, 17);
        sViewsWithIds.put(R.id.docTvAction, 18);
        sViewsWithIds.put(R.id.docLlRecords, 19);
        sViewsWithIds.put(R.id.docTvRecords, 20);
        sViewsWithIds.put(R.id.docDivider, 21);
        sViewsWithIds.put(R.id.docRvRecords, 22);
        // The barrier takes slot 23, the highest index, which is why mapBindings is asked for 24
        // slots.
        sViewsWithIds.put(R.id.docBarrier, 23);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the moment it is built; after that
     * only the value 0x1 or 0 is stored.
     */
    public long mDirtyFlags = -1L;

    public FragmentDocumentTranslationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The includes table is null because this layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private FragmentDocumentTranslationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.constraintlayout.widget.Barrier) bindings[23],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[12],
                (androidx.appcompat.widget.AppCompatImageView) bindings[7],
                (androidx.appcompat.widget.AppCompatImageView) bindings[14],
                (androidx.appcompat.widget.AppCompatImageView) bindings[11],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[19],
                (com.airbnb.lottie.LottieAnimationView) bindings[17],
                (androidx.appcompat.widget.AppCompatImageView) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[22],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[15],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[20],
                (android.widget.ProgressBar) bindings[16],
                (android.view.View) bindings[21]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's layout tag has been cleared.
        setRootTag(root);
        // Requests a first rebind right away, even though executeBindings has no views to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Setting the flag alone does not start a pass; requestRebind schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change can make this layout dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
