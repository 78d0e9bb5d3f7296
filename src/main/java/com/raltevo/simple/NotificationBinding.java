/*
 * Data-binding base for a layout. It keeps a content ConstraintLayout and four text views as
 * public final fields, set once in the constructor. The other views passed to the constructor are
 * not stored in fields.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final AppCompatTextView textView3;
   @NonNull
   public final AppCompatTextView textView4;
   @NonNull
   public final AppCompatTextView textView5;
   @NonNull
   public final AppCompatTextView textView6;

   public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatImageView imageView1, ConstraintLayout contentLayout, AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4) {
      // The super constructor takes the binding component, the root view and the count of observed
      // local fields.
      super(_bindingComponent, _root, _localFieldCount);
      this.contentLayout = contentLayout;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
   }
}
