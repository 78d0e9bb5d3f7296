/*
 * Keeps the dialog's button text view and message view as non-null final fields. Each is set once
 * by the constructor, which also hands the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the warning dialog layout (dialog_warn_layout); DialogWarnLayoutBinding passes them in.
 */
public abstract class BaseDialogWarnLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvWarnBtnText;

    @NonNull
    public final AppCompatTextView tvWarnInfo;

    /**
     * localFieldCount is the number of observable fields that ViewDataBinding tracks for this
     * layout.
     */
    public BaseDialogWarnLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvWarnBtnText, AppCompatTextView tvWarnInfo) {
        super(bindingComponent, root, localFieldCount);
        this.tvWarnBtnText = tvWarnBtnText;
        this.tvWarnInfo = tvWarnInfo;
    }
}
