/*
 * Data-binding base for a screen built from three image views and a root ConstraintLayout. The
 * constructor passes obj, view and i to ViewDataBinding, then stores each view under one or more
 * field names so each caller can use the name it expects.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExperiencePlanBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivCircle;

    @NonNull
    public final AppCompatImageView ivLinePoint;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ExperiencePlanBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView,
                                 AppCompatImageView appCompatImageView2,
                                 AppCompatImageView appCompatImageView3,
                                 ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.ivCircle = appCompatImageView;
        this.ivLinePoint = appCompatImageView2;
        this.rootLayout = constraintLayout;
        // The names ExperiencePlanActivity and DispatchClickListener read, for the same views.
        this.toggleView = appCompatImageView;
        this.switchView = appCompatImageView;
        this.backButton = appCompatImageView3;
        this.rootView = constraintLayout;
    }
    /**
     * The experience-plan switch; its selected state is the stored key_experience_plan.
     */
    @NonNull
    public final AppCompatImageView toggleView;

    /**
     * Holds the same view object as ivCircle and toggleView, so state changed through any of the
     * three names shows through the others.
     */
    @NonNull
    public final AppCompatImageView switchView;

    /**
     * The third image view is reachable only through this field. ivLinePoint holds the second
     * image view, which has no other name.
     */
    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Same ConstraintLayout object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
}
