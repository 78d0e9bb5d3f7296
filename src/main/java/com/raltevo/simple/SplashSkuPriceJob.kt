/*
 * Runs after the splash screen's subscription check. It marks authorisation as checked and, when
 * SKU details exist, shows the SKU price through PriceDisplayFunction and refreshes VIP state. It
 * always ends by asking the activity to move to the main screen.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SplashSkuPriceJob(
    private val activity: SplashActivity,
    private val skuDetail: SkuDetail?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The first argument is ignored; this constructor forwards only the activity and the SKU
     * detail.
     */
    constructor(unused: Any?, activity: SplashActivity, skuDetail: SkuDetail?) : this(activity, skuDetail)

    /** Launched on a background dispatcher; the price and the screen change are done on the main thread. */
    override suspend fun invoke(scope: CoroutineScope) = withContext(DispatcherProvider.main) { run(scope) }

    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        activity.isAuthChecked = true

        val detail = skuDetail
        if (detail != null) {
            val tag = activity.getTagName()

            val sku = detail.sku

            val showPrice = PriceDisplayFunction(sku, 1, SetTagFunction)
            // A price of zero or below, or a missing SKU, skips the price display. Otherwise the
            // formatted price gets a quoted currency sign in front, for example 12 becomes the
            // quoted sign followed by PriceFormatter's output for "12".
            if (sku != null && sku.price > 0) {
                val price = PriceFormatter.format(sku.price.toString())
                showPrice.invoke("${QuoteBuilder.quote('\u00A5')}$price")
            }

            val after = activity.getTagName()
            VipManager.refresh()
        }

        // This runs even when skuDetail is null, so a missing SKU never blocks leaving the splash
        // screen.
        activity.navigateToMainIfReady()
    }
}
