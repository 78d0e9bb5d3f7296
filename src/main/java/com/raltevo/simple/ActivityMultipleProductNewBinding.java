/*
 * Binds a layout of 47 views to the fields of ActivityMultipleProductBinding2, with no data
 * variables or binding expressions. The public constructor lets ViewDataBinding.mapBindings fill
 * an array by slot, using viewIdIndexMap, and the private one passes each slot, cast to its view
 * type, to the superclass. After that only dirtyFlags changes: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero, all under the
 * instance lock.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.universal.translator.R;

public class ActivityMultipleProductNewBinding extends ActivityMultipleProductBinding2 {
    /**
     * Shared by all instances and filled once at class load: it maps a view id to its slot in the
     * bindings array. Slots 1 to 46 are listed here; slot 0 is the root, which the private
     * constructor reads as bindings[0].
     */
    @Nullable
    public static final SparseIntArray viewIdIndexMap;
    /**
     * Pending-work bits, where 0 means nothing to bind. The constructor sets it to -1, with every
     * bit set, and invalidateAll then resets it to 1.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        // Each index must match the slot the private constructor reads for that view. For example,
        // R.id.back maps to 3, and bindings[3] is the AppCompatImageView passed as the second view
        // argument, right after anim_area at slot 38.
        sparseIntArray.put(R.id.view_status, 1);
        viewIdIndexMap.put(R.id.toolbar, 2);
        viewIdIndexMap.put(R.id.back, 3);
        viewIdIndexMap.put(R.id.vipMultipleTvCloseTimer, 4);
        viewIdIndexMap.put(R.id.multipleTvTopNotice, 5);
        viewIdIndexMap.put(R.id.user_info_area, 6);
        viewIdIndexMap.put(R.id.icon_one, 7);
        viewIdIndexMap.put(R.id.icon_two, 8);
        viewIdIndexMap.put(R.id.user_avatar, 9);
        viewIdIndexMap.put(R.id.user_name, 10);
        viewIdIndexMap.put(R.id.multipleVipIvLogo, 11);
        viewIdIndexMap.put(R.id.vip_status, 12);
        viewIdIndexMap.put(R.id.multipleAutomaticArea, 13);
        viewIdIndexMap.put(R.id.multipleTvAutomatic, 14);
        viewIdIndexMap.put(R.id.vipMultipleProductArea, 15);
        viewIdIndexMap.put(R.id.llProductArea, 16);
        viewIdIndexMap.put(R.id.recycler_view, 17);
        viewIdIndexMap.put(R.id.tv_next_fee, 18);
        viewIdIndexMap.put(R.id.rgPayWay, 19);
        viewIdIndexMap.put(R.id.rbAlipay, 20);
        viewIdIndexMap.put(R.id.viewSpace, 21);
        viewIdIndexMap.put(R.id.rbWxPay, 22);
        viewIdIndexMap.put(R.id.tv_vip_introduce_title, 23);
        viewIdIndexMap.put(R.id.tv_multiple_one, 24);
        viewIdIndexMap.put(R.id.tv_multiple_two, 25);
        viewIdIndexMap.put(R.id.tv_multiple_three, 26);
        viewIdIndexMap.put(R.id.tv_multiple_four, 27);
        viewIdIndexMap.put(R.id.tv_multiple_five, 28);
        viewIdIndexMap.put(R.id.tv_multiple_six, 29);
        viewIdIndexMap.put(R.id.iv_person_one, 30);
        viewIdIndexMap.put(R.id.tv_person_one_body, 31);
        viewIdIndexMap.put(R.id.iv_person_two, 32);
        viewIdIndexMap.put(R.id.tv_person_two_body, 33);
        viewIdIndexMap.put(R.id.iv_person_three, 34);
        viewIdIndexMap.put(R.id.tv_person_three_body, 35);
        viewIdIndexMap.put(R.id.tv_multiple_bottom, 36);
        viewIdIndexMap.put(R.id.vip_multiple_bottom_area, 37);
        viewIdIndexMap.put(R.id.anim_area, 38);
        viewIdIndexMap.put(R.id.bottom_btn_area, 39);
        viewIdIndexMap.put(R.id.tv_bottom_btn, 40);
        viewIdIndexMap.put(R.id.iv_bottom_light, 41);
        viewIdIndexMap.put(R.id.button_script, 42);
        viewIdIndexMap.put(R.id.multipleButtonScriptTriangle, 43);
        viewIdIndexMap.put(R.id.multipleBottomScriptGroup, 44);
        viewIdIndexMap.put(R.id.multipleBottomIvAgreeTag, 45);
        viewIdIndexMap.put(R.id.multipleBottomTvInfo, 46);
    }

    public ActivityMultipleProductNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length: the root at slot 0 plus the 46 mapped ids. The null means there
        // are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, null, viewIdIndexMap));
    }

    private ActivityMultipleProductNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view inflated at that slot has another type. The
        // 0 is the number of observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[38], (AppCompatImageView) bindings[3], (CardView) bindings[39], (AppCompatTextView) bindings[42], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[41], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[34], (AppCompatImageView) bindings[32], (LinearLayout) bindings[16], (LinearLayout) bindings[13], (AppCompatImageView) bindings[45], (Group) bindings[44], (AppCompatTextView) bindings[46], (AppCompatImageView) bindings[43], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[11], (RadioButton) bindings[20], (RadioButton) bindings[22], (RecyclerView) bindings[17], (RadioGroup) bindings[19], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[40], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[33], (LinearLayout) bindings[23], (ShapeableImageView) bindings[9], (CardView) bindings[6], (AppCompatTextView) bindings[10], (View) bindings[21], (View) bindings[1], (ConstraintLayout) bindings[37], (LinearLayout) bindings[15], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[12]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind through requestRebind, even though that bind has nothing to
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings; requestRebind is only
        // called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any variable id and value without storing either, and returns true for all of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed, so no change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into the views. Clearing the flags ends the pending state, so
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
