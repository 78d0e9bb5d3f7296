/*
 * Maps the multi-product purchase screen's views and exposes them as final fields for the screen's
 * code to read; it binds no data. The public constructor has mapBindings fill a 27-slot array. The
 * protected array constructor casts slots 1 to 26, in order, into the field constructor, then tags
 * the root and requests a rebind. The field constructor only stores the views. A subclass can run
 * mapBindings itself and enter at the array constructor. The long dirty flag, guarded by the
 * binding's lock, is the only mutable state.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * Binding for activity_multiple_product, and the type MultipleProductActivity declares for its
 * layout activity_multiple_product_new: it holds the views that screen reads. The binding of that
 * layout, ActivityMultipleProductNewBinding, reaches it through ActivityMultipleProductBinding2,
 * and ActivityMultipleProductNewOneBinding extends it directly.
 */
public class ActivityMultipleProductBinding extends ViewDataBinding {

    /**
     * Each id's value is the array index its view lands in, and the field constructor's parameter
     * order must match these numbers.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 26.
        VIEW_IDS = new SparseIntArray();
        // view_status in slot 1 becomes viewInsets, and vipMultipleProductArea in slot 2 becomes
        // vipContainer; where field and id names differ, these slot numbers link them.
        VIEW_IDS.put(R.id.view_status, 1);
        VIEW_IDS.put(R.id.vipMultipleProductArea, 2);
        VIEW_IDS.put(R.id.vip_multiple_bottom_area, 3);
        VIEW_IDS.put(R.id.recycler_view, 4);
        VIEW_IDS.put(R.id.back, 5);
        VIEW_IDS.put(R.id.iv_bottom_light, 6);
        VIEW_IDS.put(R.id.tv_bottom_btn, 7);
        VIEW_IDS.put(R.id.anim_area, 8);
        VIEW_IDS.put(R.id.bottom_btn_area, 9);
        // Slot 10, multipleTvTopNotice, becomes agreeButton.
        VIEW_IDS.put(R.id.multipleTvTopNotice, 10);
        VIEW_IDS.put(R.id.icon_two, 11);
        VIEW_IDS.put(R.id.multipleBottomTvInfo, 12);
        // Slot 13 becomes memberNotice and slot 14, llProductArea, becomes groupA.
        VIEW_IDS.put(R.id.multipleBottomIvAgreeTag, 13);
        VIEW_IDS.put(R.id.llProductArea, 14);
        VIEW_IDS.put(R.id.rgPayWay, 15);
        VIEW_IDS.put(R.id.multipleBottomScriptGroup, 16);
        VIEW_IDS.put(R.id.button_script, 17);
        VIEW_IDS.put(R.id.user_name, 18);
        VIEW_IDS.put(R.id.user_avatar, 19);
        VIEW_IDS.put(R.id.vip_status, 20);
        VIEW_IDS.put(R.id.multipleVipIvLogo, 21);
        VIEW_IDS.put(R.id.icon_one, 22);
        VIEW_IDS.put(R.id.rbWxPay, 23);
        VIEW_IDS.put(R.id.rbAlipay, 24);
        VIEW_IDS.put(R.id.viewSpace, 25);
        VIEW_IDS.put(R.id.multipleTvAutomatic, 26);
    }

    /**
     * The status-bar spacer, sized to the top inset.
     */
    @NonNull
    public final View viewInsets;
    /**
     * The product cards and pay channels, hidden for a VIP.
     */
    @NonNull
    public final LinearLayout vipContainer;
    /**
     * The bottom purchase area, hidden for a VIP.
     */
    @NonNull
    public final ConstraintLayout vipNoticeLayout;
    /**
     * Slot 4, id recycler_view; the constructor stores this same object in rvList.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The same list as recyclerView.
     */
    @NonNull
    public final RecyclerView rvList;
    /**
     * Slot 5, id back.
     */
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * The light that sweeps across the buy button.
     */
    @NonNull
    public final AppCompatImageView slideView;
    /**
     * Slot 7, id tv_bottom_btn.
     */
    @NonNull
    public final AppCompatTextView buyButton;
    /**
     * Slot 8, id anim_area.
     */
    @NonNull
    public final ConstraintLayout buyContainer;
    /**
     * Slot 9, id bottom_btn_area.
     */
    @NonNull
    public final CardView cardView;
    /**
     * Opens the VIP notices page.
     */
    @NonNull
    public final AppCompatTextView agreeButton;
    /**
     * Slot 11, id icon_two.
     */
    @NonNull
    public final AppCompatImageView contactButton;
    /**
     * Slot 12, id multipleBottomTvInfo.
     */
    @NonNull
    public final AppCompatTextView agreementText;
    /**
     * The member-notice check; tapping toggles its selected state.
     */
    @NonNull
    public final AppCompatImageView memberNotice;
    /**
     * Shown once the SKU list has loaded, with groupB.
     */
    @NonNull
    public final LinearLayout groupA;
    /**
     * Slot 15, id rgPayWay.
     */
    @NonNull
    public final RadioGroup groupB;
    /**
     * The tag above the buy button with its triangle.
     */
    @NonNull
    public final Group submitGroup;
    /**
     * Slot 17, id button_script.
     */
    @NonNull
    public final AppCompatTextView submitTag;
    /**
     * Slot 18, id user_name.
     */
    @NonNull
    public final AppCompatTextView nicknameText;
    /**
     * Slot 19, id user_avatar.
     */
    @NonNull
    public final ShapeableImageView userAvatar;
    /**
     * Slot 20, id vip_status.
     */
    @NonNull
    public final AppCompatTextView vipTime;
    /**
     * Slot 21, id multipleVipIvLogo.
     */
    @NonNull
    public final AppCompatImageView vipIcon;
    /**
     * Slot 22, id icon_one.
     */
    @NonNull
    public final AppCompatImageView foreverTag;
    @NonNull
    public final RadioButton rbWxPay;
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final View viewSpace;
    @NonNull
    public final AppCompatTextView autoRenewalText;

    /**
     * All bits set until the constructor's invalidateAll narrows it to one.
     */
    public long dirtyFlags = -1L;

    public ActivityMultipleProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root in slot 0 and the 26 ids of VIEW_IDS in slots 1 to 26. Null means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, VIEW_IDS));
    }

    /**
     * Protected so that a subclass filling the same 27-slot array can reuse these casts. A layout
     * used this way must carry all 26 ids for every field to be set.
     */
    protected ActivityMultipleProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i goes to the i-th view parameter, from viewInsets at 1 to autoRenewalText at 26. A
        // view of the wrong type in any slot makes its cast throw ClassCastException during
        // construction.
        this(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (CardView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[13]
                , (LinearLayout) bindings[14]
                , (RadioGroup) bindings[15]
                , (Group) bindings[16]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[18]
                , (ShapeableImageView) bindings[19]
                , (AppCompatTextView) bindings[20]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[22]
                , (RadioButton) bindings[23]
                , (RadioButton) bindings[24]
                , (View) bindings[25]
                , (AppCompatTextView) bindings[26]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a lookup of the binding from that view returns
        // it.
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings. That call only clears the flag, so the
        // first frame has nothing to write.
        invalidateAll();
    }

    /**
     * For subclasses that map the views themselves; they tag the root and rebind.
     */
    protected ActivityMultipleProductBinding(Object bindingComponent, View root, int localFieldCount,
            View viewInsets, LinearLayout vipContainer, ConstraintLayout vipNoticeLayout, RecyclerView recyclerView,
            AppCompatImageView backButton, AppCompatImageView slideView, AppCompatTextView buyButton,
            ConstraintLayout buyContainer, CardView cardView, AppCompatTextView agreeButton,
            AppCompatImageView contactButton, AppCompatTextView agreementText, AppCompatImageView memberNotice,
            LinearLayout groupA, RadioGroup groupB, Group submitGroup, AppCompatTextView submitTag,
            AppCompatTextView nicknameText, ShapeableImageView userAvatar, AppCompatTextView vipTime,
            AppCompatImageView vipIcon, AppCompatImageView foreverTag, RadioButton rbWxPay, RadioButton rbAlipay,
            View viewSpace, AppCompatTextView autoRenewalText) {
        // The local field count is passed through unchanged; the array constructor passes 0, so no
        // observables are tracked.
        super(bindingComponent, root, localFieldCount);
        // Each view parameter is stored exactly as given; nothing here checks it.
        this.viewInsets = viewInsets;
        this.vipContainer = vipContainer;
        this.vipNoticeLayout = vipNoticeLayout;
        this.recyclerView = recyclerView;
        // rvList and recyclerView hold the same object, so code may use either one.
        this.rvList = recyclerView;
        this.backButton = backButton;
        this.slideView = slideView;
        this.buyButton = buyButton;
        this.buyContainer = buyContainer;
        this.cardView = cardView;
        this.agreeButton = agreeButton;
        this.contactButton = contactButton;
        this.agreementText = agreementText;
        this.memberNotice = memberNotice;
        this.groupA = groupA;
        this.groupB = groupB;
        this.submitGroup = submitGroup;
        this.submitTag = submitTag;
        this.nicknameText = nicknameText;
        this.userAvatar = userAvatar;
        this.vipTime = vipTime;
        this.vipIcon = vipIcon;
        this.foreverTag = foreverTag;
        this.rbWxPay = rbWxPay;
        this.rbAlipay = rbAlipay;
        this.viewSpace = viewSpace;
        this.autoRenewalText = autoRenewalText;
    }

    @Override
    public void executeBindings() {
        // The lock pairs this clear with the set in invalidateAll, which may run on another
        // thread.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until the next executeBindings.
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

    /**
     * Accepts any id and value and stores nothing, so a caller setting a variable sees success
     * with no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }
}
