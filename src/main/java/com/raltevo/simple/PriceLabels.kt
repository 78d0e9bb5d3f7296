package com.raltevo.simple

/** Builds text that starts with one character, e.g. the currency sign before a price. */
object QuoteBuilder {
    /**
     * A new builder each call, e.g. startWith('¥').append("12") gives "¥12".
     */
    fun startWith(c: Char): StringBuilder = StringBuilder().append(c)
    fun of(c: Char): StringBuilder = startWith(c)
    fun quote(c: Char): String = c.toString()
}

/** Hands on the label of a sku at a price: its name, the price and its type, e.g. "Year¥12.982". */
class PriceLabelFunction(private val sku: Sku?, private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(price: String) {
        // A null sku prints "null" in both places, e.g. "null¥12null".
        callback("${sku?.skuName}$price${sku?.skuType}")
    }
}
