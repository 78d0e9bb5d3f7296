/*
 * Passes the SKU name plus price, the SKU type and the position as one comma-joined string to an
 * optional callback.
 */
package com.raltevo.simple

class PriceDisplayFunction(
    private val sku: Sku?,
    private val position: Int,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(price: String) {
        callback?.invoke("${sku?.skuName}$price,${sku?.skuType},$position")
    }
}
