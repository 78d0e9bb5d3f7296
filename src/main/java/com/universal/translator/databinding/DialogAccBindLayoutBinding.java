/*
 * Holds the dialog's message view and its confirm and cancel buttons as final fields. The
 * constructor sets them once after handing the binding component, the root view and the local
 * field count to ViewDataBinding.
 */
package com.universal.translator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account-binding dialog (dialog_acc_bind_layout), under the name AccountBindDialog
 * imports; com.raltevo.simple.DialogAccBindLayoutBinding is the class the mapper builds.
 */
public abstract class DialogAccBindLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final AppCompatTextView btnCancel;

    /**
     * The three views must arrive in message, confirm, cancel order because they are assigned by
     * position.
     */
    public DialogAccBindLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvMessage, AppCompatTextView btnConfirm, AppCompatTextView btnCancel) {
        super(bindingComponent, root, localFieldCount);
        this.tvMessage = tvMessage;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }
}
