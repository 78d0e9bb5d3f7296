/*
 * Turns Sku records into SkuDetail list items for the list chosen by source (1 to 4). Each
 * record's external JSON and every entry of its skuExtList are tested on their own. Enabled
 * entries are keyed, and records sharing a key merge into one SkuDetail holding one Sku per pay
 * channel. skuCache is the shared de-duplication map, and countdown items keep their timing in
 * VipCountdownStore.
 */
package com.raltevo.simple

import android.text.TextUtils
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.bean.sub.SkuDetailExternal
import java.util.concurrent.ConcurrentHashMap

object SkuDataHolder {
    /**
     * Within buildSkuDetails each entry stored here is also added to the result, so a later merge
     * updates an item already returned.
     */
    val skuCache = ConcurrentHashMap<String, SkuDetail>()
    val pendingSkus = ArrayList<Sku>()
    var sku: SkuDetail? = null

    /**
     * 构建SkuDetail对象
     * @param source 标记是哪一种渠道要使用的商品列表
     */
    fun buildSkuDetails(
        source: Int,
        skusList: List<Sku?>?,
        isVip: Boolean
    ): List<SkuDetail> {
        val resultList = ArrayList<SkuDetail>()
        // A null list returns an empty result without clearing skuCache, so the previous build's
        // entries stay.
        if (skusList == null) {
            return resultList
        }
        skuCache.clear()
        for (skuInfo in skusList) {
            // A null element throws NullPointerException here; records with an empty external are
            // skipped.
            if (!TextUtils.isEmpty(skuInfo!!.external)) {
                val skuDetailExternal: SkuDetailExternal? = JsonUtils.fromJson(skuInfo.external, SkuDetailExternal::class.java)
                if (skuDetailExternal != null) {
                    val skuDetailExternals = ArrayList<SkuDetailExternal>()
                    skuDetailExternals.add(skuDetailExternal)

                    skuDetailExternal.skuExtList?.let {
                        skuDetailExternals.addAll(it)
                    }
                    var enable:Boolean
                    skuDetailExternals.forEach {
                        // A source outside 1 to 4 disables every entry and produces an empty
                        // result.
                        enable = when (source) {
                            1 -> it.isEnableSingleSku(it.subType, isVip, skuInfo.payChannel)
                            2 -> it.isEnableMultipleSku(it.subType, isVip, skuInfo.payChannel)
                            3 -> it.isEnableUnPayDialogSku(it.subType)
                            4 -> it.isEnableExitDialogSku(it.subType)
                            else -> false
                        }
                        val subType: Int = it.subType

                        if (enable) {
                            // Starts as name + price + type; the callback given to
                            // PriceLabelFunction overwrites it with whatever string it receives.
                            var cacheKey: String = skuInfo.skuName + skuInfo.price + skuInfo.skuType
                            //回调返回的标签作为缓存键
                            val labelFunction = PriceLabelFunction(skuInfo, {
                                cacheKey =  it
                            })
                            // Only a positive price invokes labelFunction here, with the ¥ sign
                            // followed by the formatted price.
                            if (skuInfo.price > 0) {
                                labelFunction.invoke(QuoteBuilder.startWith('\u00a5').append(PriceFormatter.format(skuInfo.price.toString())).toString())
                            }

                            // The first SkuDetail keeps its sku and external. isSelect is copied
                            // from the current entry only when the stored value is exactly false,
                            // not null, and this record is then added under its payChannel.
                            if (skuCache.containsKey(cacheKey)) {
                                //合并缓存键相同的订阅信息，按支付渠道存入
                                var skuDetail: SkuDetail? = skuCache[cacheKey]
                                val external = skuDetail?.external
                                val isSelect = external?.isSelect == true
                                if(!isSelect && external?.isSelect == false){
                                    skuDetail?.external?.isSelect = it.isSelect
                                }
                                skuDetail?.putPaySku(skuInfo.payChannel, skuInfo)
                            } else {
                                val skuDetail = SkuDetail()
                                skuDetail.sku = skuInfo
                                skuDetail.external = it
                                skuDetail.putPaySku(skuInfo.payChannel, skuInfo)
                                //非倒计时商品直接加入列表，否则按倒计时状态决定
                                if (it.isNotTimerSku || it.isUnPayDialogSku(it.subType)) {
                                    resultList.add(skuDetail)
                                    skuCache[cacheKey] = skuDetail
                                } else {
                                    // The callback receives a string key and writes the current
                                    // time as the start only when getStartTime returns -1. It
                                    // always rewrites the countdown. Example: an interval of 24
                                    // stores 86,400,000 ms, and a null interval stores 0.
                                    val displayFunction = PriceDisplayFunction(skuInfo, subType, fun(it: String) {
                                        val myStartTime = System.currentTimeMillis()
                                        val instance = VipCountdownStore
                                        val startTime = instance.getStartTime(it)
                                        if (startTime == -1L) {
                                            instance.putLong("MyStartTime_" +
                                                            it,
                                                    myStartTime)
                                        }
                                        // 间隔小时数换算为毫秒
                                        val mCountdownTime: Long = (skuDetail.external?.interval ?: 0L) * 3600000L
                                        instance.putLong("MyCountdownTime_" + it, mCountdownTime)
                                        val vipExpired = VipManager.isCountdownExpired(it)
                                        // An expired item stays out of both the result and
                                        // skuCache, so a later record with the same key is treated
                                        // as new.
                                        if(!vipExpired){
                                            resultList.add(skuDetail)
                                            skuCache[cacheKey] = skuDetail
                                        }
                                    })
                                    if (skuInfo.price > 0) {//价格大于0时才处理
                                        displayFunction.invoke(QuoteBuilder.startWith('\u00a5').append(PriceFormatter.format(skuInfo.price.toString())).toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        resultList.size
        return resultList
    }

    /**
     * 缓存sku信息
     */
    fun replacePendingSkus(skusList: List<Sku>?) {
        // A null list leaves pendingSkus unchanged; otherwise its contents are replaced in the
        // same list instance.
        if (skusList != null) {
            pendingSkus.clear()
            pendingSkus.addAll(skusList)
        }
    }
}
