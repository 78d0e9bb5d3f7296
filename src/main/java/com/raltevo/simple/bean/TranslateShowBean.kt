/*
 * Carries three strings across Android Parcel boundaries. writeToParcel writes source, target and
 * code in that order, and Creator reads them back in the same order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class TranslateShowBean(val source: String, val target: String, val code: String) : Parcelable {

    class Creator : Parcelable.Creator<TranslateShowBean> {
        override fun createFromParcel(parcel: Parcel): TranslateShowBean {
            // Read order must match writeToParcel. The !! throws if a slot holds null.
            return TranslateShowBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TranslateShowBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranslateShowBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(target)
        out.writeString(code)
    }
}
