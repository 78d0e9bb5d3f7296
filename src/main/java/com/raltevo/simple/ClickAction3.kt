/*
 * Click handler that ignores the clicked view and sends its home text translation fragment to the
 * purchase screen, tagged "home_banner".
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.text.HomeTextTranslationFragment

public class ClickAction3(fragment: HomeTextTranslationFragment) : Function1<View, Unit> {
    private val fragment: HomeTextTranslationFragment

    public override fun invoke(it: View) {
        this.fragment.navigateToPurchase("home_banner")
    }

    init {
        this.fragment = fragment
    }
}
