/*
 * Holds the exit-retention dialog's views as final fields set once in the constructor. It also
 * offers inflate, which builds vip_exit_detainment_dialog_layout through ViewDataBinding's
 * inflateInternal using the default binding component. Two fields are aliases: optionOne is the
 * same object as vipExitDialogIvWeChat, and optionTwo the same as vipExitDialogIvZhiFuBao, so
 * either name reaches the one view. The constructor takes fourteen views for sixteen fields, in a
 * fixed order that a subclass must follow.
 */
package com.raltevo.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.universal.translator.R;

/**
 * Views of the exit-retention dialog (vip_exit_detainment_dialog_layout) that VipExitDetainmentDialog
 * and its pay click read; the mapper builds VipExitDetainmentDialogLayoutBinding for that layout.
 */
public abstract class VipExitDetainmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView vipExitIvClose;

    /**
     * The four countdown labels, filled from VipManager.priceLabels.
     */
    @NonNull
    public final AppCompatTextView priceLabel1;

    @NonNull
    public final AppCompatTextView priceLabel2;

    @NonNull
    public final AppCompatTextView priceLabel3;

    @NonNull
    public final AppCompatTextView priceLabel4;

    /**
     * The original price in yuan.
     */
    @NonNull
    public final AppCompatTextView priceIntText;

    /**
     * The offer price in yuan.
     */
    @NonNull
    public final AppCompatTextView priceDecimalText;

    @NonNull
    public final AppCompatTextView periodText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final LinearLayout exitDialogLlPayWx;

    @NonNull
    public final AppCompatImageView vipExitDialogIvWeChat;

    /**
     * The WeChat Pay choice again, as the pay click names it (channel 0).
     */
    @NonNull
    public final AppCompatImageView optionOne;

    @NonNull
    public final LinearLayout exitDialogLlPayZfb;

    @NonNull
    public final AppCompatImageView vipExitDialogIvZhiFuBao;

    /**
     * The Alipay choice again, as the pay click names it (channel 1).
     */
    @NonNull
    public final AppCompatImageView optionTwo;

    /**
     * Typed as LottieAnimationView, so a subclass must hand in that type at this position, not a
     * plain button or text view.
     */
    @NonNull
    public final LottieAnimationView exitDialogBtSub;

    /**
     * Parameter names differ from the field names: closeButton fills vipExitIvClose, subscribe
     * fills exitDialogBtSub, and weChat and zhiFuBao each fill two fields. The nine text views
     * come in a row of the same type, so a swapped pair still compiles.
     */
    public VipExitDetainmentLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeButton, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView priceInt, AppCompatTextView priceDecimal, AppCompatTextView period, AppCompatTextView discount, LinearLayout payWx, AppCompatImageView weChat, LinearLayout payZfb, AppCompatImageView zhiFuBao, LottieAnimationView subscribe) {
        // Java requires this call first; it passes the component, root and observed-field count to
        // the base class.
        super(bindingComponent, root, localFieldCount);
        this.vipExitIvClose = closeButton;
        this.priceLabel1 = label1;
        this.priceLabel2 = label2;
        this.priceLabel3 = label3;
        this.priceLabel4 = label4;
        this.priceIntText = priceInt;
        this.priceDecimalText = priceDecimal;
        this.periodText = period;
        this.discountText = discount;
        this.exitDialogLlPayWx = payWx;
        this.vipExitDialogIvWeChat = weChat;
        // The same object as vipExitDialogIvWeChat, so a change made through either field shows
        // through the other.
        this.optionOne = weChat;
        this.exitDialogLlPayZfb = payZfb;
        this.vipExitDialogIvZhiFuBao = zhiFuBao;
        // The same object as vipExitDialogIvZhiFuBao, so a change made through either field shows
        // through the other.
        this.optionTwo = zhiFuBao;
        this.exitDialogBtSub = subscribe;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself. With root null, the inflated view gets no parent's layout parameters.
     */
    @NonNull
    public static VipExitDetainmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // The layout id fixes which binding comes back; a different id here would hand back a
        // binding for another layout under this type.
        return inflateInternal(inflater, R.layout.vip_exit_detainment_dialog_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
