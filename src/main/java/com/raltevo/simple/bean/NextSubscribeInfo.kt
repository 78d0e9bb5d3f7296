package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The plan a first-pay discount item renews into (ProductItemBean.nextSubscribeInfo): its length,
 * unit and fee, written to a Parcel in this order.
 */
data class NextSubscribeInfo(
    val duration: Int,
    val durationUnit: String,
    val totalFee: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeString(durationUnit)
        out.writeInt(totalFee)
    }

    companion object CREATOR : Parcelable.Creator<NextSubscribeInfo> {
        /**
         * Reads must follow writeToParcel's order: int, string, int. A null string read from the
         * parcel becomes "", because durationUnit cannot hold null.
         */
        override fun createFromParcel(parcel: Parcel): NextSubscribeInfo =
            NextSubscribeInfo(parcel.readInt(), parcel.readString() ?: "", parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<NextSubscribeInfo>(size)
    }
}
