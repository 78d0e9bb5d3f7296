/*
 * Abstract data-binding holder for a recording screen layout. The constructor receives every view
 * found in the layout, passes the root, binding component and local field count to
 * ViewDataBinding, and keeps a subset of the views in public final fields, including an included
 * result card binding. Several views are exposed twice under a second field name, so code reading
 * either name reaches the same view object.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.widget.AudioRecorderView;
import com.raltevo.simple.widget.WaveLineView;

public abstract class AudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final Group groupRecording;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AudioRecorderView recorderLeft;

  @NonNull
  public final AudioRecorderView recorderRight;

  @NonNull
  public final WaveLineView waveLine;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTarget;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final ResultCardBinding includeResult;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvAction;

  /**
   * The parameter order must match the caller's. barrierBottom, lottieRecording, ivSpeak, ivSwap,
   * rootConstraintLayout, tvLabel, tvExtra, ivExtraOne and ivExtraTwo are accepted but not stored
   * in any field.
   */
  public AudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, Barrier barrierBottom, AppCompatTextView tvTitle,
      ConstraintLayout clRoot, ConstraintLayout clTop, Group groupRecording, AppCompatImageView ivMic,
      LottieAnimationView lottieRecording, AudioRecorderView recorderLeft,
      AudioRecorderView recorderRight, WaveLineView waveLine, AppCompatImageView ivSpeak,
      RecyclerView rvList, AppCompatImageView ivSwap, ConstraintLayout rootConstraintLayout,
      AppCompatTextView tvLabel, AppCompatTextView tvHint, AppCompatTextView tvTarget,
      AppCompatTextView tvSource, AppCompatTextView tvExtra, AppCompatTextView tvResult, View viewTop,
      View viewDivider, View viewBottom, ResultCardBinding includeResult,
      AppCompatImageView ivExtraOne, AppCompatImageView ivExtraTwo, ConstraintLayout clBottom,
      ConstraintLayout clContent, AppCompatTextView tvStatus, AppCompatTextView tvAction) {
    // The base class needs the root and local field count before any field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.clRoot = clRoot;
    this.clTop = clTop;
    this.groupRecording = groupRecording;
    this.ivMic = ivMic;
    this.recorderLeft = recorderLeft;
    this.recorderRight = recorderRight;
    this.waveLine = waveLine;
    this.rvList = rvList;
    this.tvHint = tvHint;
    this.tvTarget = tvTarget;
    this.tvSource = tvSource;
    this.tvResult = tvResult;
    this.viewDivider = viewDivider;
    this.viewBottom = viewBottom;
    this.includeResult = includeResult;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.tvStatus = tvStatus;
    this.tvAction = tvAction;
    // These assign second names to views already stored above, each the same object as its
    // counterpart: includeEmptyView is includeResult, ivOption is ivMic, tvListenStatus is
    // tvTarget and tvFingerTip is tvHint.
    this.includeEmptyView = includeResult;
    this.ivOption = ivMic;
    this.tvListenStatus = tvTarget;
    this.tvFingerTip = tvHint;
    // viewTop is kept only through this field.
    this.layoutTip = viewTop;
  }

  /**
   * The included empty view under the name VoiceSpeechTransBinding uses.
   */
  @NonNull
  public final ResultCardBinding includeEmptyView;

  /**
   * Names the voice screen reads: the swap button, the listening status and the finger tip of
   * the recording panel, and the tip view.
   */
  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final AppCompatTextView tvListenStatus;

  @NonNull
  public final AppCompatTextView tvFingerTip;

  @NonNull
  public final View layoutTip;
}
