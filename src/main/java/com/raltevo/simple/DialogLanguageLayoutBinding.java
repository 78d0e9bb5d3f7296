/*
 * Maps the language sheet's views into twelve slots, with the root in slot 0 and the eleven ids
 * after it. It hands them to DialogLanguageBinding in that type's parameter order, which differs
 * from slot order, then tags the root and leaves one rebind pending.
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
 * Binding for dialog_language_layout, the language picker sheet of LanguageChoiceDialog,
 * LanguageSelectDialog and LanguageSelectDialog2. It has no variables, so binding only clears the
 * dirty flag.
 */
public class DialogLanguageLayoutBinding extends DialogLanguageBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, which has no entry here; each value is the view's index in
        // the mapped array.
        sViewsWithIds.put(R.id.dialogLanguageIvClose, 1);
        sViewsWithIds.put(R.id.dialogLanguageTvTitle, 2);
        sViewsWithIds.put(R.id.dialogLanguageTvCurrent, 3);
        sViewsWithIds.put(R.id.dialogLanguageEtSearch, 4);
        sViewsWithIds.put(R.id.dialogLanguageIvClear, 5);
        sViewsWithIds.put(R.id.dialogLanguageTvCancel, 6);
        sViewsWithIds.put(R.id.dialogLanguageRv, 7);
        sViewsWithIds.put(R.id.dialogLanguageLlEmpty, 8);
        sViewsWithIds.put(R.id.dialogLanguageIvEmpty, 9);
        sViewsWithIds.put(R.id.dialogLanguageLlNetError, 10);
        sViewsWithIds.put(R.id.dialogLanguageIvNetError, 11);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 1 and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogLanguageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus eleven ids; a smaller count would leave the array too short
        // for slot 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogLanguageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: search is slot 4, clear is slot
        // 5, close is slot 1, and the root is slot 0, cast to LinearLayout.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatEditText) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[9],
                (androidx.appcompat.widget.AppCompatImageView) bindings[11],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the view lead back to it.
        setRootTag(root);
        // Sets the single dirty bit, so a rebind is pending from the start.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the bit, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
