/*
 * Abstract data-binding base for a logout layout. The constructor passes the binding component,
 * root view and observable field count to ViewDataBinding, and receives the resolved child views.
 * Of those views, it keeps only the back button and the placeholder frame as public fields.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLogoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final FrameLayout placeHolder;

    public AbstractLogoutBinding(Object bindingComponent, View root, int localFieldCount


            , AppCompatImageView backButton


            , FrameLayout placeHolder



            , AppCompatTextView logoutBtn


            , AppCompatTextView tvState


            , AppCompatTextView tvToolbar


            , AppCompatTextView viewStatus

    ) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;

        this.placeHolder = placeHolder;

    }

}
