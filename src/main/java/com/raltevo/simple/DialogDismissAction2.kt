/*
 * Reacts to the result of a close attempt by showing a success or failure toast, then dismisses
 * the dialog in either case.
 */
package com.raltevo.simple

import androidx.fragment.app.DialogFragment
import com.universal.translator.R

class DialogDismissAction2(private val fragment: DialogFragment) : (Boolean) -> Unit
{
    override fun invoke(isOff: Boolean)
    {
        if (isOff)
        {
            ToastUtils.show(R.string.hello_close_success)
            fragment.dismiss()
        } else
        {
            ToastUtils.show(R.string.hello_close_failed)
            fragment.dismiss()
        }
    }

}
