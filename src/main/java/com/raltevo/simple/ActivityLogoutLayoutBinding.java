/*
 * Binding for the logout layout. The public constructor has mapBindings gather the layout's views
 * into a seven-slot array, with viewIdMap placing each view id at its slot, and passes the views
 * to the LogoutBinding super constructor. The binding has no variables and no observable fields,
 * so its lifecycle only tracks a dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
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

import com.universal.translator.R;

public class ActivityLogoutLayoutBinding extends LogoutBinding  {


    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is left for the root
     * layout, which is why mapBindings is asked for seven slots for six ids.
     */
    @Nullable public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.view_status, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.place_holder, 4);
        viewIdMap.put(R.id.tv_state, 5);
        viewIdMap.put(R.id.tv_logout_btn, 6);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor
     * calls invalidateAll. Any nonzero value means a rebind is due.
     */
    public long dirtyFlags = -1L;


    public ActivityLogoutLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ActivityLogoutLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((AppCompatImageView) bindings[3]),

                ((AppCompatImageView) bindings[4]),
                ((ConstraintLayout) bindings[2]),


                ((AppCompatTextView) bindings[6]),

                ((AppCompatTextView) bindings[5]),

                ((View) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Associates this binding with the root view. invalidateAll then marks the binding dirty
        // and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // dirty flag.
            dirtyFlags = 0;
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is ignored and the method still reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the field count is 0), so a change never triggers a
        // rebind.
        return false;
    }
}
