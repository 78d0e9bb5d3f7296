/*
 * Abstract data binding for the settings screen: a subclass finds the views and passes them in,
 * and the constructor stores each one in final fields, many under two names. The first group of
 * fields uses layout-style names; the second uses the names the screen code reads. Both names of a
 * pair hold the same view object, so visibility, listeners or state set through one show through
 * the other.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.raltevo.simple.widget.BubbleSeekBar;

public abstract class SettingsLayoutBinding extends ViewDataBinding {
    public SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView1, ConstraintLayout clPay, ConstraintLayout cl3, AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView6, AppCompatImageView imageView7, ShapeableImageView imageView9, AppCompatImageView imageView10, AppCompatImageView imageView11, AppCompatImageView imageView12, AppCompatImageView imageView13, LinearLayout linearLayout2, LinearLayout linearLayout3, AppCompatImageView imageView14, BubbleSeekBar seekBar, ConstraintLayout clChat, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView0, AppCompatTextView textView4, AppCompatTextView tvCountDownTime, AppCompatTextView textView6, View view0, View view1) {
        // ViewDataBinding must be built first; the assignments that follow only store references.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter order must match the subclass call, since many parameters share a type and a
        // swap would still compile but bind the wrong view.
        this.btn_cancel = imageView1;
        this.clPay = clPay;
        this.cl3 = cl3;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        // ivGoodLeft and backgroundTop both take imageView6; ivGoodRight and noticeBell both take
        // imageView7.
        this.ivGoodLeft = imageView6;
        this.ivGoodRight = imageView7;
        this.ivSubLineImg = imageView9;
        this.ivSubLineImgBg = imageView10;
        this.ivSubLineImgNext = imageView12;
        this.llHoldAttentionContainer = linearLayout2;
        this.llHoldAttentionItem = linearLayout3;
        this.seekBar = seekBar;
        // msgLayout is the only name for clChat.
        this.msgLayout = clChat;
        this.textView2 = textView2;
        // tvDescription1 is the only field holding textView3.
        this.tvDescription1 = textView3;
        // textView0 fills tvSubLineTitle here and tvPersonInfo below, so both names reach one
        // view.
        this.tvSubLineTitle = textView0;
        this.tvSubLineTitleNext = textView4;
        this.tvCountDownTime = tvCountDownTime;
        this.tvSubLineContent = textView6;
        // The names SettingActivity and its listeners read, for the same views.
        this.backButton = imageView1;
        this.accountItem = clPay;
        this.vipContainer = cl3;
        this.backgroundArc = imageView3;
        // imageView4 is stored three times: imageView4, autoPlayToggle and autoPlaySwitch are the
        // same view.
        this.autoPlayToggle = imageView4;
        this.autoPlaySwitch = imageView4;
        this.backgroundTop = imageView6;
        this.noticeBell = imageView7;
        // avatar is the ShapeableImageView also held as ivSubLineImg.
        this.avatar = imageView9;
        this.recommendToggle = imageView10;
        // loginPrompt is imageView12, the view also named ivSubLineImgNext.
        this.loginPrompt = imageView12;
        this.aboutItem = linearLayout2;
        this.feedbackItem = linearLayout3;
        // shareButton is the only field holding imageView14.
        this.shareButton = imageView14;
        // speedSeekBar and seekBar are the same BubbleSeekBar.
        this.speedSeekBar = seekBar;
        this.vipActionText = textView2;
        this.tvPersonInfo = textView0;
        this.nicknameText = textView4;
        // vipTimeText and tvCountDownTime share one view, so timer text set under either name
        // lands in the same place.
        this.vipTimeText = tvCountDownTime;
        this.vipTitleText = textView6;
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btn_cancel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGoodLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGoodRight;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivSubLineImg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSubLineImgBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSubLineImgNext;
    @NonNull
    public final LinearLayout llHoldAttentionContainer;
    @NonNull
    public final LinearLayout llHoldAttentionItem;

    @NonNull
    public final com.raltevo.simple.widget.BubbleSeekBar seekBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout msgLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescription1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubLineTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubLineTitleNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountDownTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubLineContent;
    /**
     * Every field from here on is an alias; adding one needs an assignment in the constructor,
     * since each field is final.
     */
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ConstraintLayout accountItem;
    @NonNull
    public final ConstraintLayout vipContainer;
    @NonNull
    public final AppCompatImageView backgroundArc;
    @NonNull
    public final AppCompatImageView autoPlayToggle;
    @NonNull
    public final AppCompatImageView autoPlaySwitch;
    @NonNull
    public final AppCompatImageView backgroundTop;
    @NonNull
    public final AppCompatImageView noticeBell;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final AppCompatImageView recommendToggle;
    @NonNull
    public final AppCompatImageView loginPrompt;
    @NonNull
    public final LinearLayout aboutItem;
    @NonNull
    public final LinearLayout feedbackItem;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final BubbleSeekBar speedSeekBar;
    @NonNull
    public final AppCompatTextView vipActionText;
    @NonNull
    public final AppCompatTextView tvPersonInfo;
    @NonNull
    public final AppCompatTextView nicknameText;
    @NonNull
    public final AppCompatTextView vipTimeText;
    @NonNull
    public final AppCompatTextView vipTitleText;
}
