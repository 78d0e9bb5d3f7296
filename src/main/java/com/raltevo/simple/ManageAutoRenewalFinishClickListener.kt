/*
 * Closes the given ManageAutoRenewalActivity on any click, usable wherever a (View) -> Unit
 * handler is accepted.
 */
package com.raltevo.simple

import android.view.View

import com.raltevo.simple.module.multiple.ManageAutoRenewalActivity

class ManageAutoRenewalFinishClickListener(private val activity: ManageAutoRenewalActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }
}
