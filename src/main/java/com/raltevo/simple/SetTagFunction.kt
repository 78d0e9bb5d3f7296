/*
 * Stores the given string as VipManager's current sku id.
 */
package com.raltevo.simple

object SetTagFunction : (String) -> Unit {


    override fun invoke(tag: String) {
        VipManager.skuId = tag
    }

}
