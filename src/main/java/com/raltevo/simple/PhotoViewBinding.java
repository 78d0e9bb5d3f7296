/*
 * Abstract data binding base that holds final references to six views, among them a PhotoView and
 * a LottieAnimationView, set once in the constructor after ViewDataBinding receives the component,
 * root and observed-field count.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView ivThumb;


    /**
     * Views are passed by position, so two arguments of the same type, such as the image views or
     * the constraint layouts, can be swapped without a compile error and then bind the wrong view.
     */
    public PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ivIcon
            , ConstraintLayout clIntro
            , PhotoView photoView
            , ConstraintLayout container
            , LottieAnimationView lottieView
            , View placeholderView
            , AppCompatTextView titleView
            , AppCompatImageView ivThumb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.photoView = photoView;
        this.container = container;
        this.lottieView = lottieView;
        this.titleView = titleView;
        this.ivThumb = ivThumb;
    }
}
