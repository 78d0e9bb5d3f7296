package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The extra settings of a plan (ProductItemBean.extraConfig). Nothing reads a setting of it yet,
 * so it holds none and takes no room in a Parcel.
 */
class ExtraConfig : Parcelable {

    override fun describeContents() = 0

    /**
     * This writes nothing, so createFromParcel reads nothing. A field added here must be written
     * and read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<ExtraConfig> {
        override fun createFromParcel(parcel: Parcel): ExtraConfig = ExtraConfig()

        override fun newArray(size: Int) = arrayOfNulls<ExtraConfig>(size)
    }
}
