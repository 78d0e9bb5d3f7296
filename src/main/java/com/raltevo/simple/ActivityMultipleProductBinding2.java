/*
 * Holds typed references to the views of a screen layout, as an abstract data-binding subclass of
 * ActivityMultipleProductBinding. Its constructor receives every view of the layout and does two
 * things with them. It forwards a selection of the views to the superclass constructor, in that
 * constructor's own order, and it keeps a set of them in public final fields here. Each field is
 * assigned exactly once in the constructor and never changes after that. Because the class is
 * abstract, a concrete subclass must supply all the views.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMultipleProductBinding2 extends ActivityMultipleProductBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout bottomLeftPanel;

    @NonNull
    public final LinearLayout bottomRightPanel;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final Group previewGroup;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatImageView albumIcon;

    @NonNull
    public final RadioButton modeRadioFirst;

    @NonNull
    public final RadioButton modeRadioSecond;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final RadioGroup modeRadioGroup;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final CardView resultCard;

    @NonNull
    public final AppCompatTextView resultTitle;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout footerPanel;

    @NonNull
    public final AppCompatTextView footerTextOne;

    @NonNull
    public final AppCompatTextView footerTextTwo;

    /**
     * Every argument is matched by position, and many neighbouring arguments share a type, for
     * example the long run of AppCompatTextView parameters. Swapping two of them still compiles
     * but binds the wrong view, so callers must follow this exact order.
     */
    public ActivityMultipleProductBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView backButton, CardView spareCardView,
            AppCompatTextView titleText, AppCompatImageView spareImageView1, AppCompatImageView spareImageView2, AppCompatImageView closeButton,
            AppCompatImageView spareImageView3, AppCompatImageView spareImageView4, AppCompatImageView spareImageView5, LinearLayout bottomLeftPanel,
            LinearLayout bottomRightPanel, AppCompatImageView flashIcon, Group previewGroup, AppCompatTextView hintText, AppCompatImageView spareImageView6,
            AppCompatTextView countText, AppCompatTextView captionText, AppCompatImageView albumIcon, RadioButton modeRadioFirst, RadioButton modeRadioSecond,
            RecyclerView resultList, RadioGroup modeRadioGroup, ConstraintLayout spareLayout, AppCompatTextView labelOne, AppCompatTextView spareTextView1,
            AppCompatTextView spareTextView2, AppCompatTextView spareTextView3, AppCompatTextView spareTextView4, AppCompatTextView spareTextView5,
            AppCompatTextView spareTextView6, AppCompatTextView spareTextView7, AppCompatTextView labelTwo, AppCompatTextView spareTextView8,
            AppCompatTextView spareTextView9, AppCompatTextView spareTextView10, LinearLayout spareLInearLayout, ShapeableImageView avatarImage,
            CardView resultCard, AppCompatTextView resultTitle, View dividerTop, View dividerBottom, ConstraintLayout footerLayout, LinearLayout footerPanel,
            AppCompatTextView footerTextOne, AppCompatTextView footerTextTwo) {
        // The superclass takes its views in a different order from this constructor's parameters:
        // it starts with dividerBottom, footerPanel, footerLayout and resultList. Each argument
        // here is therefore chosen by name, not by position. _bindingComponent, _root and
        // _localFieldCount are passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount, dividerBottom, footerPanel, footerLayout, resultList,
                backButton, closeButton, labelOne, rootLayout, spareCardView, captionText, spareImageView2, hintText,
                flashIcon, bottomLeftPanel, modeRadioGroup, previewGroup, titleText, resultTitle, avatarImage,
                footerTextTwo, albumIcon, spareImageView1, modeRadioSecond, modeRadioFirst, dividerTop, countText);
        // Most views stored here were also passed to the superclass, so code typed as this
        // subclass can read them directly. bottomRightPanel, labelTwo, resultCard and
        // footerTextOne are handed only to this class's fields.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.bottomLeftPanel = bottomLeftPanel;
        this.bottomRightPanel = bottomRightPanel;
        this.flashIcon = flashIcon;
        this.previewGroup = previewGroup;
        this.hintText = hintText;
        this.countText = countText;
        this.captionText = captionText;
        this.albumIcon = albumIcon;
        this.modeRadioFirst = modeRadioFirst;
        this.modeRadioSecond = modeRadioSecond;
        this.resultList = resultList;
        this.modeRadioGroup = modeRadioGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.avatarImage = avatarImage;
        this.resultCard = resultCard;
        this.resultTitle = resultTitle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.footerLayout = footerLayout;
        this.footerPanel = footerPanel;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
    }

}
