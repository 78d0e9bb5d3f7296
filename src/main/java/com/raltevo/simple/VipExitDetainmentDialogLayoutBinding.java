/*
 * Binds the exit dialog's layout. The public constructor walks the root view with mapBindings and
 * collects the views whose ids VIEW_IDS lists into a 15-slot array. The private constructor then
 * casts each slot to its type and passes it to the base class. dirtyFlags records pending work
 * under the object's lock: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. The layout has no variables and no observed fields, so
 * binding does nothing beyond clearing the flag.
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
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.universal.translator.R;

/**
 * Binding for vip_exit_detainment_dialog_layout; it hands its views to VipExitDetainmentLayoutBinding.
 */
public class VipExitDetainmentDialogLayoutBinding extends VipExitDetainmentLayoutBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; only the public
     * constructor reads it.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 14.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vip_exit_iv_close, 1);
        VIEW_IDS.put(R.id.vip_exit_tv_label_1, 2);
        VIEW_IDS.put(R.id.vip_exit_tv_label_2, 3);
        VIEW_IDS.put(R.id.vip_exit_tv_label_3, 4);
        VIEW_IDS.put(R.id.vip_exit_tv_label_4, 5);
        VIEW_IDS.put(R.id.vip_exit_tv_price_int, 6);
        VIEW_IDS.put(R.id.vip_exit_tv_price_decimal, 7);
        VIEW_IDS.put(R.id.vip_exit_tv_period, 8);
        VIEW_IDS.put(R.id.vip_exit_tv_discount, 9);
        VIEW_IDS.put(R.id.exit_dialog_ll_pay_wx, 10);
        VIEW_IDS.put(R.id.vip_exit_dialog_iv_we_chat, 11);
        VIEW_IDS.put(R.id.exit_dialog_ll_pay_zfb, 12);
        VIEW_IDS.put(R.id.vip_exit_dialog_iv_zhi_fu_bao, 13);
        VIEW_IDS.put(R.id.exit_dialog_bt_sub, 14);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public VipExitDetainmentDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root's slot plus the 14 mapped ids, so every index the private constructor
        // reads, 0 to 14, exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private VipExitDetainmentDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match VIEW_IDS: slot 1 must be an image view and slot 14, the
        // subscribe id, a LottieAnimationView. A view of another type at any slot throws
        // ClassCastException here. The 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (AppCompatImageView) bindings[13]
                , (LottieAnimationView) bindings[14]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        // Runs last, after every view is assigned, and leaves one pending bit, so
        // hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so executing only clears the pending mark, under
            // the same lock the other readers and writers use.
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
        // Called outside the lock, after the flag is already set.
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever triggers a rebind.
        return false;
    }
}
