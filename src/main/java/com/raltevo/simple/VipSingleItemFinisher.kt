/*
 * A no-argument callback that finishes the given VipSingleItemActivity.
 */
package com.raltevo.simple

import com.raltevo.simple.module.vip.VipSingleItemActivity

class VipSingleItemFinisher(
    private val activity: VipSingleItemActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
