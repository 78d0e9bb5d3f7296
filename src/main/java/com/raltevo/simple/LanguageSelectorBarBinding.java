package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The bar under the simultaneous translation list with its copy, share and save buttons, as the
 * simultaneous screen reads it.
 */
public abstract class LanguageSelectorBarBinding extends ViewDataBinding {
    @NonNull public final ShapeableImageView copyView;
    @NonNull public final ShapeableImageView shareView;
    @NonNull public final ShapeableImageView saveView;

    /**
     * Fields take the views in argument order. LanguageSelectorBar passes avatar1, avatar3,
     * avatar2, so saveView is the second round background.
     */
    public LanguageSelectorBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView copyView, ShapeableImageView shareView, ShapeableImageView saveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyView = copyView;
        this.shareView = shareView;
        this.saveView = saveView;
    }
}
