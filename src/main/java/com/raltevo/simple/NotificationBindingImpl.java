/*
 * Binds a notice-center layout by mapping its views to array slots and passing them to the
 * ActivityNoticeCenterBinding constructor. The binding has no variables and observes no fields, so
 * its only state is dirtyFlags, guarded by this object's lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.raltevo.simple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.universal.translator.R;

public class NotificationBindingImpl extends ActivityNoticeCenterBinding {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Non-zero while a rebind is pending; read and written only under this object's lock.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(R.id.view_status, 1);
      viewIdMap.put(R.id.toolbar, 2);
      viewIdMap.put(R.id.back, 3);
      viewIdMap.put(R.id.refreshLayout, 4);
      viewIdMap.put(R.id.rvNotification, 5);
      viewIdMap.put(R.id.clEmpty, 6);
      viewIdMap.put(R.id.iv_empty_view, 7);
      viewIdMap.put(R.id.tv_empty_view, 8);
      viewIdMap.put(R.id.clNetError, 9);
      viewIdMap.put(R.id.iv_net_error_view, 10);
      viewIdMap.put(R.id.tv_net_error_view, 11);
   }

   public NotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The views must be mapped before the delegating constructor runs, which is why bindViews is
      // called inside the this(...) argument list.
      this(bindingComponent, root, bindViews(bindingComponent, root));
   }

   // The views are mapped once and handed to the super constructor.
   private NotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot indexes follow viewIdMap: for example, 3 is the back image, 4 the refresh layout, 5
      // the list and 1 the status view.
      super(bindingComponent, root, 0, (AppCompatImageView)bindings[3], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[9], (AppCompatImageView)bindings[7], (AppCompatImageView)bindings[10], (SmartRefreshLayout)bindings[4], (RecyclerView)bindings[5], (ConstraintLayout)bindings[2], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[11], (View)bindings[1]);
      // Starts with every bit set; invalidateAll below narrows it to 1.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Tags the root view so this binding can be found from it later.
      this.setRootTag(root);
      // Schedules the first binding pass.
      this.invalidateAll();
   }

   private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
      // Maps without included layouts; 12 is the slot count, one more than the highest index in
      // viewIdMap.
      return mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts)null, viewIdMap);
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // There are no expressions to evaluate, so running the bindings only marks this binding
         // clean.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // The rebind is requested outside the lock, after the flag is set.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so no change ever calls for a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // The variable is not stored, yet every id is reported as handled.
      return true;
   }
}
