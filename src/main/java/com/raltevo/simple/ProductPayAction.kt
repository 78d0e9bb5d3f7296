/*
 * Binds an activity and a sku so that calling the function runs
 * VipSingleItemActivity.handleProductClick with them.
 */
package com.raltevo.simple

import com.raltevo.simple.module.vip.VipSingleItemActivity

 internal class ProductPayAction(private val activity: VipSingleItemActivity,
                                 private val sku: Sku ) : () -> Unit {
    override fun invoke() {
        VipSingleItemActivity.handleProductClick(activity, sku)
    }
}
