/*
 * Fetches the SKU list and stores it as JSON in the preference DataStore. It then hands the list
 * to SkuDataHolder and returns the first SkuDetail built from it. It returns null if the fetch
 * yields nothing or nothing is built. invoke ignores its scope and just runs load.
 */
package com.raltevo.simple

import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

class SkuDetailLoader(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> SkuDetail? {
    constructor(activity: SplashActivity, unused: Any?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope): SkuDetail? = load()

    suspend fun load(): SkuDetail? {
        val skuList = PayManager.fetchSkuList()
        if (skuList == null || skuList.isEmpty()) {
            activity.getSimpleClassName()
            return null
        }
        val json = JsonUtils.toJson(skuList)
        activity.getSimpleClassName()
        // Empty JSON skips only the DataStore write; the list still goes to SkuDataHolder.
        if (!TextUtils.isEmpty(json)) {
            val hashlink = AppComponents.instance.preferenceStore()
            hashlink.dataStore.edit(PreferenceUpdateContinuation(PreferenceEditor2(json, null), hashlink, null))
        }
        SkuDataHolder.replacePendingSkus(skuList)
        val skuDetails = SkuDataHolder.buildSkuDetails(1, skuList, false)
        if (skuDetails.isEmpty()) {
            return null
        }
        return skuDetails[0]
    }
}
