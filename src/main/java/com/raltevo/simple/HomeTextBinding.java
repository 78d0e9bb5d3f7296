/*
 * Holds the text-translation home screen's views as public final fields that the screen reads,
 * each set once in the constructor. The constructor first passes the binding component, root,
 * local field count and the original-text play animation to HomeTextTranslationBinding, then
 * assigns every field from one of its arguments. Many fields are aliases: one EditText, one
 * NestedScrollView and one language label are each stored under three names, and several other
 * views under two, so a change made through any alias acts on the same view.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_text_translation_layout under the names the home text screen reads. The
 * constructor takes them in the order FragmentTextTranslationLayoutBinding passes them; where the
 * screen reads one view under several names, each name is a field.
 */
public abstract class HomeTextBinding extends HomeTextTranslationBinding {
    /**
     * vipTimeEndBinding is the same included binding; both come from the homeVipCountTimeEnd
     * argument.
     */
    @NonNull public final LayoutHomeVipCountTimeEndBinding homeVipCountTimeEnd;
    @NonNull public final LayoutHomeVipCountTimeEndBinding vipTimeEndBinding;
    /**
     * countDownBinding holds this same timing binding.
     */
    @NonNull public final LayoutHomeVipTimingBinding homeVipTiming;
    @NonNull public final LayoutHomeVipTimingBinding countDownBinding;
    /** The VIP banner that holds the two included layouts. */
    @NonNull public final ConstraintLayout homeVipContainer;
    /**
     * The same ConstraintLayout as homeVipContainer, not a separate content area.
     */
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * Holds the VIP crown image (homeIvVipCrown).
     */
    @NonNull public final AppCompatImageView actionButton;
    @NonNull public final AppCompatImageView topBackground;
    /**
     * Holds the settings image (homeIvSetting).
     */
    @NonNull public final AppCompatImageView logo;
    /** Input area. */
    @NonNull public final ConstraintLayout topCard;
    /**
     * The same view as topCard, the homeEditArea layout.
     */
    @NonNull public final ConstraintLayout inputContainer;
    /**
     * inputText, inputEditText and editText are one EditText, so text read or set through any of
     * them is the same text.
     */
    @NonNull public final AppCompatEditText inputText;
    @NonNull public final AppCompatEditText inputEditText;
    @NonNull public final AppCompatEditText editText;
    /**
     * statusText, inputHintText and layoutHint all hold the source-language label inside the input
     * area (homeInPutTvSourceLanguage).
     */
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView inputHintText;
    @NonNull public final AppCompatTextView layoutHint;
    /**
     * hintText and purgeContentText both hold the purge label (homeInputTvPurge).
     */
    @NonNull public final AppCompatTextView hintText;
    @NonNull public final AppCompatTextView purgeContentText;
    /**
     * clearButton and inputCloseView are the same close icon.
     */
    @NonNull public final AppCompatImageView clearButton;
    @NonNull public final AppCompatImageView inputCloseView;
    @NonNull public final AppCompatTextView titleText;
    /**
     * The HTML variant of the translator label (homeTvTranslatorHtml).
     */
    @NonNull public final AppCompatTextView vipBadge;
    /** Language bar. */
    @NonNull public final AppCompatTextView sourceResult;
    @NonNull public final AppCompatTextView targetResult;
    /**
     * A FrameLayout around the swap icon, which iconView holds.
     */
    @NonNull public final FrameLayout swapButton;
    @NonNull public final AppCompatImageView iconView;
    /**
     * The image beside the source language (homeIvSourcePullDown).
     */
    @NonNull public final AppCompatImageView historyButton;
    /** Clipboard card. */
    @NonNull public final CardView pasteCard;
    /**
     * The same CardView as pasteCard.
     */
    @NonNull public final CardView clipboardLayout;
    @NonNull public final AppCompatTextView clipboardText;
    /** Result page: the source text, then its translation. */
    @NonNull public final NestedScrollView loadingFrame;
    @NonNull public final NestedScrollView resultContainer;
    @NonNull public final NestedScrollView resultView;
    @NonNull public final AppCompatTextView resultTitle;
    @NonNull public final AppCompatTextView resultText;
    /**
     * loadingAnim is the original-text play animation, the same view passed to the superclass;
     * speakAnim is the original-text loading animation.
     */
    @NonNull public final LottieAnimationView loadingAnim;
    @NonNull public final LottieAnimationView speakAnim;
    @NonNull public final AppCompatTextView resultSubtitle;
    /**
     * resultFooter and resultSourceText both hold the translated text view (homeResultTvContent).
     */
    @NonNull public final AppCompatTextView resultFooter;
    @NonNull public final AppCompatTextView resultSourceText;
    /**
     * speakingAnim is the result play animation, and listenAnim is the result loading animation.
     */
    @NonNull public final LottieAnimationView speakingAnim;
    @NonNull public final LottieAnimationView listenAnim;
    @NonNull public final AppCompatImageView copyButton;
    /**
     * Holds the full-screen icon (homeResultIvFullScreen).
     */
    @NonNull public final AppCompatImageView shareButton;

    public HomeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutHomeVipCountTimeEndBinding homeVipCountTimeEnd, CardView homeCopyArea,
            AppCompatEditText homeEdInput, ConstraintLayout homeEditArea, FrameLayout homeFlLanguageChange,
            AppCompatTextView homeInPutTvSourceLanguage, AppCompatImageView homeInputClose,
            AppCompatTextView homeInputTvPurge, AppCompatImageView homeIvLanguageChange,
            AppCompatImageView homeIvSetting, AppCompatImageView homeIvSourcePullDown,
            AppCompatImageView homeIvVipCrown, AppCompatImageView homeOriginalClose,
            ConstraintLayout homeOriginalContentArea, View homeOriginalContentLine,
            LottieAnimationView homeOriginalIvPlay, LottieAnimationView homeOriginalLoading,
            AppCompatTextView homeOriginalSourceLanguage, AppCompatTextView homeOriginalTvContent,
            ConstraintLayout homeResultArea, View homeResultAreaLine, AppCompatImageView homeResultIvCopy,
            AppCompatImageView homeResultIvFullScreen, LottieAnimationView homeResultIvPlay,
            LottieAnimationView homeResultLoading, NestedScrollView homeResultPage,
            AppCompatTextView homeResultTvContent, AppCompatTextView homeResultTvTargetLanguage,
            AppCompatImageView homeTextIvTopBg, ConstraintLayout homeTextRoot, ConstraintLayout homeTopBarArea,
            AppCompatTextView homeTvClickToTranslator, AppCompatTextView homeTvCopyContent,
            AppCompatTextView homeTvSourceLanguage, AppCompatTextView homeTvTargetLanguage,
            AppCompatTextView homeTvTranslator, AppCompatTextView homeTvTranslatorHtml,
            ConstraintLayout homeVipContainer, LayoutHomeVipTimingBinding homeVipTiming) {
        // Of all the views in this list, the superclass gets only the original-text play
        // animation; Java requires this call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount, homeOriginalIvPlay);
        this.homeVipCountTimeEnd = homeVipCountTimeEnd;
        this.vipTimeEndBinding = homeVipCountTimeEnd;
        this.homeVipTiming = homeVipTiming;
        this.countDownBinding = homeVipTiming;
        this.homeVipContainer = homeVipContainer;
        this.contentLayout = homeVipContainer;
        this.actionButton = homeIvVipCrown;
        this.topBackground = homeTextIvTopBg;
        this.logo = homeIvSetting;
        this.topCard = homeEditArea;
        this.inputContainer = homeEditArea;
        this.inputText = homeEdInput;
        this.inputEditText = homeEdInput;
        this.editText = homeEdInput;
        this.statusText = homeInPutTvSourceLanguage;
        this.inputHintText = homeInPutTvSourceLanguage;
        this.layoutHint = homeInPutTvSourceLanguage;
        this.hintText = homeInputTvPurge;
        this.purgeContentText = homeInputTvPurge;
        this.clearButton = homeInputClose;
        this.inputCloseView = homeInputClose;
        this.titleText = homeTvTranslator;
        this.vipBadge = homeTvTranslatorHtml;
        this.sourceResult = homeTvSourceLanguage;
        this.targetResult = homeTvTargetLanguage;
        this.swapButton = homeFlLanguageChange;
        this.iconView = homeIvLanguageChange;
        this.historyButton = homeIvSourcePullDown;
        this.pasteCard = homeCopyArea;
        this.clipboardLayout = homeCopyArea;
        this.clipboardText = homeTvCopyContent;
        this.loadingFrame = homeResultPage;
        this.resultContainer = homeResultPage;
        this.resultView = homeResultPage;
        this.resultTitle = homeOriginalSourceLanguage;
        this.resultText = homeOriginalTvContent;
        this.loadingAnim = homeOriginalIvPlay;
        this.speakAnim = homeOriginalLoading;
        this.resultSubtitle = homeResultTvTargetLanguage;
        this.resultFooter = homeResultTvContent;
        this.resultSourceText = homeResultTvContent;
        this.speakingAnim = homeResultIvPlay;
        this.listenAnim = homeResultLoading;
        this.copyButton = homeResultIvCopy;
        this.shareButton = homeResultIvFullScreen;
    }
}
