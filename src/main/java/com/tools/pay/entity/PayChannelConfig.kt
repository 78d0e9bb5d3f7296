/*
 * Holds four integer switches for WeChat and Alipay payment and withdrawal, filled from JSON
 * through Gson's SerializedName keys. It can be passed between Android components as a Parcelable.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayChannelConfig(
    @SerializedName("weChatPay")
    private val _weChatPay: Int,
    @SerializedName("weChatWithdrawal")
    private val _weChatWithdrawal: Int,
    @SerializedName("aliPay")
    private val _aliPay: Int,
    @SerializedName("aliWithdrawal")
    private val _aliWithdrawal: Int,
) : Parcelable {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PayChannelConfig> {
        override fun createFromParcel(parcel: Parcel): PayChannelConfig? {
            // Reads the four ints in the same order that writeToParcel writes them, so both lists
            // must change together, or values land in the wrong fields.
            return PayChannelConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayChannelConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(_weChatPay)
        out.writeInt(_weChatWithdrawal)
        out.writeInt(_aliPay)
        out.writeInt(_aliWithdrawal)
    }
}
