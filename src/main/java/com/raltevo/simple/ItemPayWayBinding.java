/*
 * A data-binding base that takes the views its constructor receives and exposes them under the
 * names the pay-way adapter reads; bind attaches it to item_pay_way_layout views. Several names
 * share one view: prodContainer and container are both itemRoot, title and skuName are both
 * payTitle, and countdownLabel and countdownView are both countDownTime. The constructor receives
 * the triangle image, the pay tag, the bottom placeholder and the anchor view but stores none of
 * them, so they are reachable only through the layout.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.widget.FontTextview;
import com.universal.translator.R;

/**
 * Views of one pay-way card (item_pay_way_layout) that MultipleProductActivity's adapter and its
 * listeners read; ItemPayWayLayoutBinding passes them in.
 */
public abstract class ItemPayWayBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The card; selected while its SKU is the chosen one.
     */
    @NonNull
    public final ConstraintLayout prodContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView skuName;

    /**
     * The tag above the card and its triangle.
     */
    @NonNull
    public final Group topScript;

    @NonNull
    public final AppCompatTextView topScriptText;

    @NonNull
    public final View strikeContainer;

    @NonNull
    public final AppCompatTextView strikePrice;

    @NonNull
    public final FontTextview showPrice;

    /**
     * The SKU detail under the price; the countdown takes its place.
     */
    @NonNull
    public final AppCompatTextView priceLabel;

    @NonNull
    public final FontTextview countdownLabel;

    @NonNull
    public final FontTextview countdownView;

    /**
     * The caller, ItemPayWayLayoutBinding, fixes the parameter order, and it does not follow field
     * order. Each assignment below must therefore match by view, not by position.
     */
    public ItemPayWayBinding(Object bindingComponent, View root, int localFieldCount, View bottomPayInfoPlaceholder, ConstraintLayout itemRoot, AppCompatImageView scriptTriangle, Group payInfoGroup, ConstraintLayout rootLayout, FontTextview countDownTime, View originalPricePlaceholder, AppCompatTextView payBottom, FontTextview payPrice, FontTextview payTag, AppCompatTextView payTitle, AppCompatTextView originalPrice, AppCompatTextView payWayInfo, View payWayAnchorInfo) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        // Because both fields hold the same view, setting selected or any other state on
        // prodContainer also changes container.
        this.prodContainer = itemRoot;
        this.container = itemRoot;
        this.title = payTitle;
        this.skuName = payTitle;
        this.topScript = payInfoGroup;
        this.topScriptText = payWayInfo;
        this.strikeContainer = originalPricePlaceholder;
        this.strikePrice = originalPrice;
        this.showPrice = payPrice;
        this.priceLabel = payBottom;
        this.countdownLabel = countDownTime;
        this.countdownView = countDownTime;
    }

    @NonNull
    public static ItemPayWayBinding bind(@NonNull View view) {
        // The cast fails with ClassCastException if the binding made for item_pay_way_layout is
        // not a subclass of this type.
        return (ItemPayWayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pay_way_layout);
    }
}
