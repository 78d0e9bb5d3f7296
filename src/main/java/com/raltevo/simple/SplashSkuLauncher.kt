/*
 * Takes a SKU detail and launches a SplashSkuPriceJob for it in the app-wide scope. The job runs
 * on the IO dispatcher, combined with that scope's context, so the caller does not wait.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashSkuLauncher(private val activity: SplashActivity) : (SkuDetail) -> Unit {
    override fun invoke(skuDetail: SkuDetail) {
        val splashSkuPriceJob = SplashSkuPriceJob(null, activity, skuDetail)
        AppCoroutineScope.scope.launch(AppCoroutineScope.context + Dispatchers.IO, block = splashSkuPriceJob)
    }
}
