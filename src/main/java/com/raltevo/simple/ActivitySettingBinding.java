/*
 * Binds the settings screen's layout to a SettingsLayoutBinding by resolving its named views and
 * the root once at construction. The static table gives each view id a slot from 1 to 25,
 * mapBindings fills a 26-slot array from it, and the private constructor casts the slots into the
 * parent's arguments in an order that differs from slot order. With no layout variables or
 * observed fields, dirtyFlags only records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.raltevo.simple.widget.BubbleSeekBar;
import com.universal.translator.R;

public class ActivitySettingBinding extends SettingsLayoutBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Nonzero while a rebind is pending; after construction it is only touched under this
     * instance's lock.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no field change schedules a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // No variable is stored; every id is reported as set.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 0 is kept for the root ConstraintLayout, so named views start at 1.
        sparseIntArray.put(R.id.ivBg, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.back, 3);
        VIEW_IDS.put(R.id.ivNoticeCount, 4);
        VIEW_IDS.put(R.id.vNoticeCountCenter, 5);
        VIEW_IDS.put(R.id.tvNoticeCount, 6);
        VIEW_IDS.put(R.id.place_holder, 7);
        VIEW_IDS.put(R.id.cl_person_info, 8);
        VIEW_IDS.put(R.id.iv_person_img, 9);
        VIEW_IDS.put(R.id.iv_right_allow, 10);
        VIEW_IDS.put(R.id.tv_person_name, 11);
        VIEW_IDS.put(R.id.iv_vip, 12);
        VIEW_IDS.put(R.id.tv_person_info, 13);
        VIEW_IDS.put(R.id.view_anchor_top, 14);
        VIEW_IDS.put(R.id.cl_vip_range, 15);
        VIEW_IDS.put(R.id.iv_vip_img, 16);
        VIEW_IDS.put(R.id.tv_lock_vip, 17);
        VIEW_IDS.put(R.id.tv_vip_title, 18);
        VIEW_IDS.put(R.id.tv_vip_body, 19);
        VIEW_IDS.put(R.id.ivArc, 20);
        VIEW_IDS.put(R.id.iv_auto_read_aloud, 21);
        // seek_bar in slot 22 is the only slot cast to BubbleSeekBar below.
        VIEW_IDS.put(R.id.seek_bar, 22);
        VIEW_IDS.put(R.id.ll_online_customer_service, 23);
        VIEW_IDS.put(R.id.iv_personalized_recommend, 24);
        VIEW_IDS.put(R.id.ll_about_us, 25);
    }

    public ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the highest slot, 25, plus one; adding a view id here needs a larger count and a
        // matching cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    // Views are mapped once and handed to the parent constructor
    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow argument position, not slot order: slot 8, cl_person_info, is the second
        // view argument and slot 1, ivBg, the sixth, so each cast must match the type the parent
        // expects at that position.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[15], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (ShapeableImageView) bindings[9], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[16], (LinearLayout) bindings[25], (LinearLayout) bindings[23], (AppCompatImageView) bindings[7], (BubbleSeekBar) bindings[22], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18], (View) bindings[5], (View) bindings[14]);
        // Overwritten with 1 by invalidateAll at the end of this constructor, which also requests
        // the first rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
