/*
 * Window-insets listener that sets a stored view's height to the top system window inset and
 * returns the insets unconsumed. The kind value picks a branch, but every branch does the same
 * resize, so kinds 0 to 2 and any other value behave alike. The view's layout params must be
 * MarginLayoutParams, or the cast throws ClassCastException.
 */
package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.module.EditResultActivity
import com.raltevo.simple.module.document.DocumentTransFragment
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

class InsetsListener(private val view: View, private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                EditResultActivity.DEFAULT_FLAG
                val layoutParams = this.view.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a top inset of 63 px makes the view 63 px tall; with no top inset the
                // height becomes 0.
                layoutParams.height = insets.systemWindowInsetTop
                // Assigning the params back, rather than only changing them, makes the view
                // request a new layout with the new height.
                this.view.layoutParams = layoutParams
                // Returning the insets unchanged leaves them available to the rest of the
                // dispatch.
                return insets
            }

            1 -> {

                DocumentTransFragment.DEFAULT_MODE
                val layoutParams2 = this.view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams2.height = insets.systemWindowInsetTop
                this.view.layoutParams = layoutParams2
                return insets
            }

            2 -> {
                MultipleProductActivity.NO_SELECTION
                val layoutParams3 = this.view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams3.height = insets.systemWindowInsetTop
                this.view.layoutParams = layoutParams3
                return insets
            }

            else -> {

                NewMultipleProductActivity.DEFAULT_INDEX
                val layoutParams4 = this.view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams4.height = insets.systemWindowInsetTop
                this.view.layoutParams = layoutParams4
                return insets
            }
        }
    }
}
