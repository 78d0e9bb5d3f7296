/*
 * Holds one push notice, filled by Gson from JSON keys, and can be passed as a Parcelable or a
 * Serializable. The Parcel constructor and writeToParcel must list the six fields in the same
 * order.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushMessage() : Parcelable, Serializable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("title")
    var title: String? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("msgType")
    private var msgType: String? = null

    @SerializedName("noticeTime")
    var noticeTime: String? = null

    @SerializedName("isRead")
    private var isRead: Int = 0

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null id from the parcel becomes an empty string, so id is never null after reading.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString()
        msg = parcel.readString()
        msgType = parcel.readString()
        noticeTime = parcel.readString()
        isRead = parcel.readInt()
    }

    /**
     * Only a stored 1 counts as read; 0, 2 or any other value reads as unread.
     */
    fun isRead(): Boolean {
        return isRead == 1
    }

    /**
     * Stores the raw int unchecked, so only setRead(1) makes isRead() return true.
     */
    fun setRead(read: Int) {
        isRead = read
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(msg)
        dest.writeString(msgType)
        dest.writeString(noticeTime)
        dest.writeInt(isRead)
    }
}
