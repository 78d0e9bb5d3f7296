package com.raltevo.simple;

import android.view.Menu;

import androidx.core.view.MenuProvider;

// Default menu callbacks that do nothing.
public final class MenuProviderHelper {
   /**
    * Meant to be called for MenuProvider's optional callbacks when nothing needs to happen.
    */
   public static void prepareMenu(MenuProvider provider, Menu menu) {
   }

   public static void closeMenu(MenuProvider provider, Menu menu) {
   }
}
