/*
 * Holds the eight views of the about screen as final fields so the activity can reach them without
 * lookups. The concrete layout binding finds the views and passes them up through the constructor,
 * which stores each one once; the fields never change after that.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the about screen (activity_about_us) that AboutUsActivity reads; ActivityAboutUsBinding
 * is the class the mapper builds for that layout.
 */
public abstract class AboutUsBinding extends ViewDataBinding {

    /**
     * The layout's root container; ActivityAboutUsBinding passes its slot 0 here.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Tapping the logo goes to ClickRouter kind 11.
     */
    @NonNull
    public final AppCompatImageView logoView;

    @NonNull
    public final AppCompatTextView versionText;

    @NonNull
    public final AppCompatTextView agreementView;

    @NonNull
    public final AppCompatTextView privacyView;

    /**
     * Opens the experience plan screen.
     */
    @NonNull
    public final AppCompatTextView aboutItemView;

    @NonNull
    public final AppCompatTextView logoutView;

    /**
     * The views after localFieldCount arrive in field order. The subclass fills them from its
     * binding slots 0 through 7, so moving a parameter means moving its cast there as well.
     */
    public AboutUsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootView, AppCompatImageView backButton, AppCompatImageView logoView, AppCompatTextView versionText, AppCompatTextView agreementView, AppCompatTextView privacyView, AppCompatTextView aboutItemView, AppCompatTextView logoutView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.backButton = backButton;
        this.logoView = logoView;
        this.versionText = versionText;
        this.agreementView = agreementView;
        this.privacyView = privacyView;
        this.aboutItemView = aboutItemView;
        this.logoutView = logoutView;
    }
}
