package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_camera_translation_layout, the camera screen: its top bar with the two
 * language names, the included preview, and the mask shown while the system asks for a
 * permission.
 */
public abstract class CameraTranslationBinding extends ViewDataBinding {
    @NonNull public final CameraPreviewBinding previewLayout;
    @NonNull public final AppCompatImageView backButton;
    /** Source language name; tapping it picks the source language. */
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView sourceText;
    /** Target language name; tapping it picks the target language. */
    @NonNull public final AppCompatTextView textButton;
    @NonNull public final AppCompatTextView targetText;
    @NonNull public final AppCompatImageView albumButton;
    @NonNull public final View statusBgView;
    @NonNull public final View maskView;

    /**
     * maskView and statusBgView are both cameraMask, and each language text is kept under two
     * names. Setting a field therefore changes its twin.
     */
    public CameraTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView cameraIvBack, View cameraMask, AppCompatTextView cameraTvSource,
            AppCompatTextView cameraTvTarget, CameraPreviewBinding previewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewLayout = previewLayout;
        this.backButton = cameraIvBack;
        this.titleText = cameraTvSource;
        this.sourceText = cameraTvSource;
        this.textButton = cameraTvTarget;
        this.targetText = cameraTvTarget;
        // previewLayout must not be null, because albumButton is read from it here. Both bindings
        // then share the same album button.
        this.albumButton = previewLayout.albumButton;
        this.statusBgView = cameraMask;
        this.maskView = cameraMask;
    }
}
