/*
 * Adapts a Kotlin function type so that every click forwards to the fragment's onViewClicked,
 * whichever view was clicked.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocumentTransFragment

class DocumentViewClickListener(private val fragment: DocumentTransFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.onViewClicked()
    }

}
