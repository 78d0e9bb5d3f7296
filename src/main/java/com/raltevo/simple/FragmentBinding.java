/*
 * An abstract data-binding base that takes the simultaneous-translation layout's views as
 * constructor arguments and keeps them in public final fields under the names the screen uses. The
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * assigns each field once, so the fields stay fixed for the binding's life. Several fields share
 * one object: both bar fields hold the same included bar binding, and srcView and contentContainer
 * hold the same mask text view, so a change made through one name shows through the other.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.widget.WaveLineView;

/**
 * Views of fragment_simultaneous_translation_layout under the names the simultaneous screen
 * reads, in the order FragmentSimultaneousTranslationLayoutBinding passes them.
 */
public abstract class FragmentBinding extends ViewDataBinding {
    /**
     * actionBar holds this same included binding, so either name reaches one bar.
     */
    @NonNull public final LanguageSelectorBarBinding includeLanguageBar;
    @NonNull public final LanguageSelectorBarBinding actionBar;
    /** Holds the included bar. */
    @NonNull public final ConstraintLayout viewContainer;
    /**
     * The root passed to the constructor, not a separate child view.
     */
    @NonNull public final View rootLayout;
    @NonNull public final AppCompatImageView backView;
    @NonNull public final AppCompatTextView clearView;
    @NonNull public final AppCompatImageView swapView;
    @NonNull public final AppCompatTextView langSourceView;
    @NonNull public final AppCompatTextView langTargetView;
    @NonNull public final RecyclerView recyclerView;
    /**
     * The empty-list text view (viewEmpty).
     */
    @NonNull public final AppCompatTextView tvHint;
    /** Shown while idle, then while recording, then while the last line is finished. */
    @NonNull public final Group groupA;
    @NonNull public final Group groupB;
    /**
     * Typed as a plain View, not a Group: it holds the viewMasker argument.
     */
    @NonNull public final View groupD;
    /** Text over the mask, padded by the screen to sit between the top bar and the bottom area. */
    @NonNull public final TextView srcView;
    /**
     * The same TextView as srcView, since both take tvStMask, so text or padding set through one
     * name appears under the other.
     */
    @NonNull public final TextView contentContainer;
    /**
     * dstView holds the input source-language label (tvInputSrcLang); tvDst holds the input
     * target-language label (tvInputDstLang).
     */
    @NonNull public final AppCompatTextView dstView;
    @NonNull public final AppCompatTextView tvDst;
    @NonNull public final AppCompatTextView tvListening;
    /**
     * A WaveLineView taken from the lottieWave argument, not a Lottie view; voiceAnim is the
     * Lottie voice animation.
     */
    @NonNull public final WaveLineView waveView;
    @NonNull public final LottieAnimationView voiceAnim;
    /** The start button with the source language under it. */
    @NonNull public final ConstraintLayout layoutC;
    /**
     * micView is the voice area's tag icon (simVoiceIvTag), and langSourceTextView is the language
     * label under it.
     */
    @NonNull public final AppCompatImageView micView;
    @NonNull public final AppCompatTextView langSourceTextView;

    public FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView back, Barrier barrier, AppCompatTextView clear, Group group,
            LanguageSelectorBarBinding includeLanguageBar, AppCompatImageView ivSwap,
            LottieAnimationView lottieAnchorView, LottieAnimationView lottieStVoice, WaveLineView lottieWave,
            AppCompatImageView placeHolder, RecyclerView recyclerView, View simBottomAreaView,
            AppCompatImageView simIvSourcePullDown, ConstraintLayout simVoiceArea,
            AppCompatTextView simVoiceBottomTvLanguage, AppCompatImageView simVoiceIvTag, Group statusGroup,
            ConstraintLayout toolbar, AppCompatTextView tvInputDstLang, AppCompatTextView tvInputSrcLang,
            AppCompatTextView tvSrcLanguage, AppCompatTextView tvStInfo, TextView tvStMask,
            AppCompatTextView tvTargetLanguage, ConstraintLayout viewContainer, AppCompatTextView viewEmpty,
            View viewInputAnchor, View viewMasker, View viewStatus) {
        // Java requires the superclass call first; it stores the root and local field count before
        // any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLanguageBar = includeLanguageBar;
        this.actionBar = includeLanguageBar;
        this.viewContainer = viewContainer;
        this.rootLayout = _root;
        this.backView = back;
        this.clearView = clear;
        this.swapView = ivSwap;
        this.langSourceView = tvSrcLanguage;
        this.langTargetView = tvTargetLanguage;
        this.recyclerView = recyclerView;
        this.tvHint = viewEmpty;
        this.groupA = statusGroup;
        this.groupB = group;
        this.groupD = viewMasker;
        this.srcView = tvStMask;
        this.contentContainer = tvStMask;
        this.dstView = tvInputSrcLang;
        this.tvDst = tvInputDstLang;
        this.tvListening = tvStInfo;
        this.waveView = lottieWave;
        this.voiceAnim = lottieStVoice;
        this.layoutC = simVoiceArea;
        this.micView = simVoiceIvTag;
        this.langSourceTextView = simVoiceBottomTvLanguage;
    }
}
