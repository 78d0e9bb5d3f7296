package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_multiple_product_new_one, which holds the same views as
 * activity_multiple_product; the ids and casts are ActivityMultipleProductBinding's.
 */
public class ActivityMultipleProductNewOneBinding extends ActivityMultipleProductBinding {

    public ActivityMultipleProductNewOneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the parent's VIEW_IDS and count 27, so activity_multiple_product_new_one must carry
        // the same 26 ids with the same view types.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, VIEW_IDS));
    }
}
