/*
 * Holds one subscription plan from the backend and builds display values from it. autoRenewalPrice
 * and renewalPeriod both check isFirstPayPreferential: when subscribeType is 1 they read the
 * nested nextSubscribeInfo, otherwise the plan's own fee, duration and unit. Unit checks ignore
 * case and treat an empty string as no match. Parcel support writes fields in a fixed sequence
 * that createFromParcel must read back identically, with a 1/0 marker before the optional
 * nextSubscribeInfo.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.raltevo.simple.ResUtils
import com.universal.translator.R

/**
 * 后台套餐信息
 */
data class ProductItemBean(
    val body: String,
    val duration: Int,
    val durationUnit: String,
    val extraConfig: ExtraConfig,
    val id: Int,
    val itemType: String,
    val nextFee: Int,
    var nextSubscribeInfo: NextSubscribeInfo?,
    val pkg: String,
    val preferential: Int,
    val sort: Int, //套餐排序
    val subscribeType: Int,
    val totalFee: Int,
    val wechatItemId: Int,
) : Parcelable {
    /**
     * 自动续费价格
     */
    val autoRenewalPrice: Int?
        get() = if (isFirstPayPreferential()) {
            // Yields null when a first-pay plan has no nextSubscribeInfo.
            nextSubscribeInfo?.totalFee
        } else {
            // A nextFee of 0 means no separate renewal fee, so totalFee is used: nextFee 0 with
            // totalFee 1800 gives 1800.
            if (nextFee == 0) {
                totalFee
            } else {
                nextFee
            }
        }

    /**
     * @return  isFirstPayPreferential = true 返回的是下个套餐信息 的月周年数量
     */
    val renewalPeriod: String
        get() {
            // The count is empty for durations of 1 or less, so a one-month plan shows only the
            // unit. Month counts above 1 get the ts_string_number suffix.
            val count = if (isFirstPayPreferential()) {
                nextSubscribeInfo?.let {
                    if (it.duration > 1) {
                        if (isMonth(it.durationUnit)) {
                            "${it.duration}${ResUtils.getString(R.string.ts_string_number)}"
                        } else {
                            it.duration
                        }
                    } else {
                        ""
                    }
                }

            } else {
                if (duration > 1) {
                    if (isMonth()) {
                        "${duration}${ResUtils.getString(R.string.ts_string_number)}"
                    } else {
                        duration
                    }
                } else {
                    ""
                }
            }
            // A missing nextSubscribeInfo gives an empty unit, so the result is "" even though
            // count would then be null.
            val unit = if (isFirstPayPreferential()) {
                nextSubscribeInfo?.durationUnit ?: ""
            } else {
                durationUnit
            }
            // Any unit other than week, month or year, including FOREVER, yields an empty period.
            return if (isWeek(unit)) {
                "$count${ResUtils.getString(R.string.ts_vip_exit_price_unit_week)}"
            } else if (isMonth(unit)) {
                "$count${ResUtils.getString(R.string.ts_vip_exit_price_unit_month)}"
            } else if (isYear(unit)) {
                "$count${ResUtils.getString(R.string.ts_vip_exit_price_unit_year)}"
            } else {
                ""
            }
        }

    /**
     * true 首次支付抵扣 套餐
     */
    private fun isFirstPayPreferential(): Boolean {
        return subscribeType == 1//首次支付抵扣
    }

    fun isAutoRenewalItem(): Boolean {
        // Matches "subscribe" in any case, for example "SUBSCRIBE".
        return if (itemType.isNotEmpty()) {
            TextUtils.equals("subscribe", itemType.lowercase())
        } else {
            false
        }
    }

    fun isForever(): Boolean {
        return if (durationUnit.isNotEmpty()) {
            TextUtils.equals("FOREVER".lowercase(), durationUnit.lowercase())
        } else {
            false
        }
    }

    fun isMonth() = isMonth(durationUnit)

    fun isWeek() = isWeek(durationUnit)

    fun isYear() = isYear(durationUnit)

    /**
     * Shared by the no-argument variants and by renewalPeriod, which passes the next plan's unit.
     */
    fun isMonth(unit: String): Boolean {
        return if (unit.isNotEmpty()) {
            TextUtils.equals("MONTH".lowercase(), unit.lowercase())
        } else {
            false
        }
    }

    fun isWeek(unit: String): Boolean {
        return if (unit.isNotEmpty()) {
            TextUtils.equals("WEEK".lowercase(), unit.lowercase())
        } else {
            false
        }
    }

    fun isYear(unit: String): Boolean {
        return if (unit.isNotEmpty()) {
            TextUtils.equals("YEAR".lowercase(), unit.lowercase())
        } else {
            false
        }
    }


    /**
     * No file descriptors or other special objects are parcelled.
     */
    override fun describeContents() = 0

    /**
     * The write sequence here is the exact read sequence in createFromParcel; reordering either
     * side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(this.body)
            it.writeInt(this.duration)
            it.writeString(this.durationUnit)
            // The nested config is written inline, so its own fields sit between durationUnit and
            // id.
            this.extraConfig.writeToParcel(it, flags)
            it.writeInt(this.id)
            it.writeString(this.itemType)
            it.writeInt(this.nextFee)
            // The 1/0 marker tells the reader whether a NextSubscribeInfo block follows.
            nextSubscribeInfo?.let { nextInfo ->
                it.writeInt(1)
                nextInfo.writeToParcel(it, flags)
            } ?: it.writeInt(0)

            it.writeString(this.pkg)
            it.writeInt(this.preferential)
            it.writeInt(this.sort)
            it.writeInt(this.subscribeType)
            it.writeInt(this.totalFee)
            it.writeInt(this.wechatItemId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductItemBean> {
        override fun createFromParcel(parcel: Parcel): ProductItemBean {
            // Arguments are read positionally in constructor order, matching writeToParcel.
            val bean = ProductItemBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ExtraConfig.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.run {
                    // A 0 marker means no next-plan data was written, so nothing more is read for
                    // it.
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        NextSubscribeInfo.createFromParcel(parcel)
                    }
                },
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
            return bean
        }

        /**
         * Required by Parcelable.Creator for array unparcelling; every slot starts null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProductItemBean>(size)
    }
}
