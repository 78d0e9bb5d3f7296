/*
 * Builds the SKU detail for the VIP page from either the splash cache or a fresh SKU list. If
 * clearCache is false and the source is "splash", cached JSON is read. Otherwise PayManager's list
 * is handed to SkuDataHolder and serialized to JSON. The JSON is then parsed back and turned into
 * details.
 */
package com.raltevo.simple.module.vip

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.AppComponents
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.PayManager
import com.raltevo.simple.Sku
import com.raltevo.simple.SkuDataHolder
import com.raltevo.simple.bean.sub.SkuDetail
import java.lang.reflect.Type

suspend fun fetchProductDetail(clearCache: Boolean, fromSource: String): SkuDetail? {
    var response: String? = null
    if (!clearCache && fromSource == "splash") {
        response = AppComponents.splashCache().read()
    } else {
        val skuList = PayManager.fetchSkuList()
        if (!skuList.isNullOrEmpty()) {
            SkuDataHolder.replacePendingSkus(skuList)
            val string = JsonUtils.toJson(skuList)
            response = string
        }
    }
    var skuDetail: SkuDetail? = null
    // An empty response yields a default SkuDetail rather than null.
    if (TextUtils.isEmpty(response)) {
        skuDetail = SkuDetail()
    } else {
        val listType: Type = object : TypeToken<List<Sku?>?>() {}.getType()
        val skuList: List<Sku>? =
            Gson().fromJson(response, listType)
        val skuDetails =
            SkuDataHolder.buildSkuDetails(1, skuList, false)
        // A non-empty response that builds no details returns null.
        if (skuDetails.isNotEmpty()) {
            skuDetail = skuDetails[0]
        }
    }
    return skuDetail
}
