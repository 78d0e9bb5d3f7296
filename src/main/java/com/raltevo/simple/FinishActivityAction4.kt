/*
 * Parameterless action that finishes the given VipSingleItemActivity when invoked.
 */
package com.raltevo.simple

import com.raltevo.simple.module.vip.VipSingleItemActivity

class FinishActivityAction4(private val activity: VipSingleItemActivity) : (() -> Unit) {

    override fun invoke() {
        activity.finish()
    }
}
