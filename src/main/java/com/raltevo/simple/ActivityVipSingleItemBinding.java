/*
 * Binds the single-product VIP purchase screen, passing 15 views to VipBinding and binding no
 * data. mapBindings fills slots 0 to 14. The private constructor casts them in VipBinding's
 * parameter order, root included as a ConstraintLayout. It then clears the root's layout tag,
 * attaches itself to the root and schedules a rebind. The dirty flag, read and written under the
 * binding's lock, is its only state.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.universal.translator.R;

/**
 * Binding for activity_vip_single_item; it hands its views to VipBinding.
 */
public class ActivityVipSingleItemBinding extends VipBinding {

    /**
     * The numbers are the array indices the constructor casts, so changing one means moving its
     * cast to the same position.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 14.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_vip_product, 1);
        VIEW_IDS.put(R.id.cv_vip_pay, 2);
        VIEW_IDS.put(R.id.tv_vip_button, 3);
        VIEW_IDS.put(R.id.tv_vip_button_hint, 4);
        VIEW_IDS.put(R.id.iv_vip_slide, 5);
        VIEW_IDS.put(R.id.ll_vip_pay_ways, 6);
        VIEW_IDS.put(R.id.ll_vip_monthly, 7);
        VIEW_IDS.put(R.id.iv_vip_monthly_select, 8);
        VIEW_IDS.put(R.id.ll_vip_yearly, 9);
        VIEW_IDS.put(R.id.iv_vip_yearly_select, 10);
        VIEW_IDS.put(R.id.vp_vip_comment, 11);
        VIEW_IDS.put(R.id.iv_vip_agree, 12);
        VIEW_IDS.put(R.id.tv_vip_agreement, 13);
        VIEW_IDS.put(R.id.tv_vip_submit, 14);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityVipSingleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 and the 14 ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private ActivityVipSingleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed to the parent too, first among the views. Slot 11 must be a
        // ViewPager2 and slot 2 a CardView, or the cast throws during construction.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (CardView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (AppCompatImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (ViewPager2) bindings[11]
                , (AppCompatImageView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the bind that follows only clears it.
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
            // True between invalidateAll and the next executeBindings.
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
        // With a local field count of 0 nothing is observed, so this never reports a change.
        return false;
    }
}
