/*
 * Stores the result screen's views in fields, renaming each constructor argument. The included
 * PhotoViewBinding is stored in four fields, so all four hold one object. Each top-bar view passed
 * in is kept in exactly one field.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_camera_result: the top bar (back, source and target language, save) and the
 * included result photo, which the result screen reads under several names.
 */
public abstract class CameraResultBinding extends ViewDataBinding {
    @NonNull public final PhotoViewBinding resultBinding;
    @NonNull public final PhotoViewBinding photoBinding;
    @NonNull public final PhotoViewBinding photoViewBinding;
    @NonNull public final PhotoViewBinding tipLayout;
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatImageView sourcePullDown;
    @NonNull public final AppCompatImageView saveButton;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    /**
     * Parameters follow the layout's view ids, and resultBinding is the included photo layout's
     * own binding.
     */
    public CameraResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView cameraResultIvBack, AppCompatImageView cameraResultIvChange,
            AppCompatImageView cameraResultIvSourcePullDown, ConstraintLayout cameraResultTopArea,
            AppCompatTextView cameraResultTvSource, AppCompatTextView cameraResultTvTarget,
            PhotoViewBinding resultBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultBinding = resultBinding;
        this.photoBinding = resultBinding;
        this.photoViewBinding = resultBinding;
        // tipLayout is not a separate tip view; it is the same photo binding again.
        this.tipLayout = resultBinding;
        // rootView holds the top-area ConstraintLayout, not the root view handed to the
        // superclass.
        this.rootView = cameraResultTopArea;
        this.backButton = cameraResultIvBack;
        this.sourcePullDown = cameraResultIvSourcePullDown;
        // The view passed as cameraResultIvChange is kept as saveButton.
        this.saveButton = cameraResultIvChange;
        // The source-language text becomes titleText and the target-language text becomes
        // subtitleText.
        this.titleText = cameraResultTvSource;
        this.subtitleText = cameraResultTvTarget;
    }
}
