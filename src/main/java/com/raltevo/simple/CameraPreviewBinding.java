/*
 * Stores the camera preview layout's views in fields under the names callers read. Each view
 * passed to the constructor is assigned once at build time. Some views are kept under two field
 * names, so both fields refer to the same view object.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_camera_translator_preview, the camera preview with its capture, album and
 * flash buttons, under the names the camera screen reads.
 */
public abstract class CameraPreviewBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout previewRoot;
    @NonNull public final ConstraintLayout container;
    @NonNull public final PreviewView previewView;
    @NonNull public final ConstraintLayout bottomArea;
    @NonNull public final AppCompatImageView flashButton;
    @NonNull public final AppCompatImageView captureButton;
    /** The album button; the camera screen reads it under both names. */
    @NonNull public final AppCompatImageView cameraButton;
    @NonNull public final AppCompatImageView albumButton;
    @NonNull public final AppCompatTextView statusText;

    /**
     * Parameters follow the layout's view ids. previewBg and the four grid lines previewLineH1,
     * previewLineH2, previewLineV1 and previewLineV2 are accepted but not kept in any field.
     */
    public CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView cameraFlash, ConstraintLayout previewRoot, PreviewView cameraXPv,
            View previewBg, ConstraintLayout previewBottomArea, View previewLineH1, View previewLineH2,
            View previewLineV1, View previewLineV2, AppCompatImageView previewPhotoAlbum,
            AppCompatImageView previewTakePhoto, AppCompatTextView previewTvPrompt) {
        // The binding component, root view and local field count go to ViewDataBinding before any
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewRoot = previewRoot;
        // container is not a separate child view; it is the same ConstraintLayout as previewRoot.
        this.container = previewRoot;
        this.previewView = cameraXPv;
        this.bottomArea = previewBottomArea;
        this.flashButton = cameraFlash;
        // The take-photo view becomes captureButton and the flash image becomes flashButton.
        this.captureButton = previewTakePhoto;
        this.cameraButton = previewPhotoAlbum;
        this.albumButton = previewPhotoAlbum;
        // The prompt text view is kept as statusText.
        this.statusText = previewTvPrompt;
    }
}
