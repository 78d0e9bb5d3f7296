/*
 * Binding for a pay-way list item layout; it binds no variables and only tracks whether a rebind
 * is pending. The views are collected once at construction: VIEW_IDS maps fifteen view ids to
 * slots 1 to 15, and mapBindings fills a 16-slot array from the root. The private constructor then
 * casts each slot into the matching PayWayItemBinding field. dirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.widget.FontTextview;
import com.universal.translator.R;

public class ItemPayWayLayoutNewBinding extends PayWayItemBinding {
    // region 成员变量
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // endregion
    // region 函数
    private static Object[] mapBindings(@Nullable DataBindingComponent component, @NonNull View root) {
        // 16 is the slot count, indexes 0 to 15. Slot 0 is passed on as the root ConstraintLayout
        // and slots 1 to 15 come from VIEW_IDS, so a new view id needs both a VIEW_IDS entry and a
        // larger count.
        return ViewDataBinding.mapBindings(component, root, 16,
                null, ItemPayWayLayoutNewBinding.VIEW_IDS);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so setting 1 keeps hasPendingBindings true
            // until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        return true;
    }

    public ItemPayWayLayoutNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ItemPayWayLayoutNewBinding.mapBindings(component, root));
    }

    // The views are looked up once and handed to the base binding by index.
    private ItemPayWayLayoutNewBinding(@Nullable DataBindingComponent component, @NonNull View root,
                                       Object[] bindings) {
        super(component, root, 0, (View) bindings[9],
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[14],
                (Group) bindings[15],
                (ConstraintLayout) bindings[0],
                (FontTextview) bindings[11],
                (View) bindings[7],
                (AppCompatTextView) bindings[10],
                (FontTextview) bindings[5],
                (FontTextview) bindings[4],
                (AppCompatTextView) bindings[2],
                (FontTextview) bindings[6],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[13],
                (FontTextview) bindings[3],
                (View) bindings[12]);
        this.clRoot.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as soon as the views are wired.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables or views are updated here; clearing the flags is the whole binding
            // pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object object, int index1) {
        // Returning false means no observed field change ever requests a rebind.
        return false;
    }

    // endregion
    // region 变量
    public long dirtyFlags = -1L;

    // endregion
    static {
        // The slot numbers must match the casts in the private constructor; for example, slot 1 is
        // read as a ConstraintLayout and slot 14 as an AppCompatImageView.
        VIEW_IDS.put(R.id.cl_item_root, 1);
        VIEW_IDS.put(R.id.tv_item_pay_title, 2);
        VIEW_IDS.put(R.id.tv_price_place_holder, 3);
        VIEW_IDS.put(R.id.tv_item_pay_tag, 4);
        VIEW_IDS.put(R.id.tv_item_pay_price, 5);
        VIEW_IDS.put(R.id.tv_item_pay_unit_tag, 6);
        VIEW_IDS.put(R.id.originalPricePlaceholder, 7);
        VIEW_IDS.put(R.id.tvOriginalPrice, 8);
        VIEW_IDS.put(R.id.bottomPayInfoPlaceholder, 9);
        VIEW_IDS.put(R.id.tv_item_pay_bottom, 10);
        VIEW_IDS.put(R.id.multipleTvCountDownTime, 11);
        VIEW_IDS.put(R.id.view_pay_way_anchor_info, 12);
        VIEW_IDS.put(R.id.tv_pay_way_info, 13);
        VIEW_IDS.put(R.id.itemMultipleButtonScriptTriangle, 14);
        VIEW_IDS.put(R.id.itemMultiplePayInfoGroup, 15);
    }
}
