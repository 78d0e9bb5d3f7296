/*
 * Forwards a view click to the confirm dialog's listener and does nothing when no listener is set.
 */
package com.raltevo.simple

import android.view.View

class ViewClickAction
(
    private val target: ConfirmDialog
) : (View) -> Unit
{
    override fun invoke(it: View)
    {
        target.listener?.onConfirm(target)
    }
}
