/*
 * Holds the main screen's five tab layouts, five icons and four labels as final fields, set once
 * when a binding subclass passes the inflated views to the protected constructor.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The main screen's views: five tabs, each with its icon; every tab but the second has a label,
 * so label n belongs to the tab after tab n from the third tab on.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstTab;
    @NonNull
    public final LinearLayout secondTab;
    @NonNull
    public final LinearLayout thirdTab;
    @NonNull
    public final LinearLayout fourthTab;
    @NonNull
    public final LinearLayout fifthTab;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final AppCompatImageView fifthIcon;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView fourthLabel;

    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab,
                                  LinearLayout fourthTab, LinearLayout fifthTab,
                                  AppCompatImageView firstIcon, AppCompatImageView secondIcon,
                                  AppCompatImageView thirdIcon, AppCompatImageView fourthIcon,
                                  AppCompatImageView fifthIcon, AppCompatTextView firstLabel,
                                  AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
                                  AppCompatTextView fourthLabel) {
        // ViewDataBinding takes the binding component, the layout root and how many observable
        // variables this binding tracks; the subclass supplies all three.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes to the field of the same name, and all tabs, all icons and all labels
        // share a type, so the compiler would not catch two swapped arguments: callers must keep
        // the order tabs, icons, labels, first to last.
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        // With four labels against five tabs, an index shared across tabs, icons and labels runs
        // past the last label at the fifth tab.
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
