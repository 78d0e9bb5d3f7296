/*
 * Builds the main screen's binding from its inflated root. mapBindings collects the root and
 * fourteen views with ids into fifteen slots, and the private constructor casts slots 1 to 14 into
 * the tab containers, icons and labels of MainActivityBinding. The root is then tagged with this
 * binding. The layout declares no variables, so a pass only zeroes dirtyFlags and onFieldChange
 * has nothing to watch.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.universal.translator.R;

/**
 * Binding for activity_main, a layout with no variables; it hands its views to
 * MainActivityBinding.
 */
public class ActivityMainBinding extends MainActivityBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 14.
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 5 hold the tab containers, 6 to 10 their icons and 11 to 14 the labels. The
        // constructor passes them to MainActivityBinding in this slot order.
        VIEW_IDS.put(R.id.first_tab, 1);
        VIEW_IDS.put(R.id.second_tab, 2);
        VIEW_IDS.put(R.id.third_tab, 3);
        VIEW_IDS.put(R.id.fourth_tab, 4);
        VIEW_IDS.put(R.id.fifth_tab, 5);
        VIEW_IDS.put(R.id.first_icon, 6);
        VIEW_IDS.put(R.id.second_icon, 7);
        VIEW_IDS.put(R.id.third_icon, 8);
        VIEW_IDS.put(R.id.fourth_icon, 9);
        VIEW_IDS.put(R.id.fifth_icon, 10);
        VIEW_IDS.put(R.id.first_label, 11);
        VIEW_IDS.put(R.id.second_label, 12);
        VIEW_IDS.put(R.id.third_label, 13);
        VIEW_IDS.put(R.id.fourth_label, 14);
    }

    /**
     * -1 marks everything dirty until invalidateAll, called last in the constructor, sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout: a LinearLayout tab, an
        // AppCompatImageView icon or an AppCompatTextView label. A mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared and before invalidateAll requests the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
