/*
 * Creates the experience plan screen's binding. mapBindings fills four slots, the root at 0 and
 * the ids in VIEW_IDS at 1 to 3, and the private constructor casts them and passes them to
 * ExperiencePlanBinding. The root is then tagged with this binding and a pass is requested; with
 * no variables, a pass only clears the dirty flag.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.universal.translator.R;

/**
 * Binding for activity_experience_plan; ExperiencePlanActivity declares its parent ExperiencePlanBinding.
 */
public class ActivityExperiencePlanBinding extends ExperiencePlanBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 3.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back, 1);
        VIEW_IDS.put(R.id.iv_experience_switch, 2);
        VIEW_IDS.put(R.id.iv_line_point, 3);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityExperiencePlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, for the root plus three ids, the highest of which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ActivityExperiencePlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order: 2, 3, 1, then the root at 0. This follows the
        // parameter order of ExperiencePlanBinding's constructor rather than VIEW_IDS, so a new
        // view must be slotted in both places.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        return false;
    }
}
