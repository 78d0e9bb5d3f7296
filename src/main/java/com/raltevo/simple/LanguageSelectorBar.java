/*
 * Keeps the nine views of layout_sim_edit_bottom under numbered names and passes three of its
 * round backgrounds to LanguageSelectorBarBinding, whose copyView, shareView and saveView fields
 * then hold those same view objects. The simultaneous screen can therefore reach a button either
 * by its numbered name or by its role name.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of LayoutSimEditBottomBinding: the nine views of layout_sim_edit_bottom, three buttons
 * (copy, share, save) of a round background, an icon and a title each.
 */
public abstract class LanguageSelectorBar extends LanguageSelectorBarBinding {
    @NonNull public final AppCompatImageView icon1;
    @NonNull public final ShapeableImageView avatar1;
    @NonNull public final AppCompatImageView icon2;
    @NonNull public final ShapeableImageView avatar2;
    @NonNull public final AppCompatImageView icon3;
    @NonNull public final ShapeableImageView avatar3;
    @NonNull public final AppCompatTextView title1;
    @NonNull public final AppCompatTextView title2;
    @NonNull public final AppCompatTextView title3;

    public LanguageSelectorBar(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon1, ShapeableImageView avatar1, AppCompatImageView icon2,
            ShapeableImageView avatar2, AppCompatImageView icon3, ShapeableImageView avatar3,
            AppCompatTextView title1, AppCompatTextView title2, AppCompatTextView title3) {
        // The parent takes its views in the order copy, share, save, so copyView is avatar1,
        // shareView is avatar3 and saveView is avatar2. Reordering these arguments changes which
        // round background each role name points to.
        super(_bindingComponent, _root, _localFieldCount, avatar1, avatar3, avatar2);
        this.icon1 = icon1;
        this.avatar1 = avatar1;
        this.icon2 = icon2;
        this.avatar2 = avatar2;
        this.icon3 = icon3;
        this.avatar3 = avatar3;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }
}
