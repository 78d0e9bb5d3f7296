package com.raltevo.simple;

import androidx.annotation.NonNull;

public class LoopingAdapter<T> extends LanguageListAdapter<T> {
   @Override
   @NonNull
   public T getItem(int position) {
      // Positions wrap around the list, so position 5 on a 3-item list gives item 2. An empty list
      // throws ArithmeticException.
      int index = position % this.items.size();
      T item = this.items.get(index);
      LanguageUtils.requireData(item, "No data added that matches position = " + position);
      return item;
   }

   @Override
   public int getItemCount() {
      // Reports an effectively endless list so scrolling appears to loop, or none while empty.
      return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
   }
}
