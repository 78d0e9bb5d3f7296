/*
 * Groups unrelated static helpers: Gson-based JSON conversion, a blocking lookup of the OUID
 * identifier through a bound service, a factory that picks an identifier provider from the device
 * brand, and index-range checks. The JSON aliases all delegate to toJson2 and fromJson2, which
 * build a new Gson on every call. getOuid serializes callers on the OpenIdClient singleton and
 * reads helper.openIdService after binding, so it returns an id only if that field is set by then.
 * Each public check builds its message through its paired helper, and only after the range test
 * has failed.
 */
package com.raltevo.simple

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {

    /** toJson2 and fromJson2 under the names most callers use. */
    @JvmStatic
    fun toJson(obj: Any?): String? = toJson2(obj)

    @JvmStatic
    fun bean2Json(obj: Any?): String? = toJson2(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = fromJson2(json, classOfT)

    @JvmStatic
    fun <T> json2Bean(json: String?, classOfT: Class<T>): T = fromJson2(json, classOfT)

    @JvmStatic
    fun toJson2(obj: Any?): String? {
        return Gson().toJson(obj)
    }

    @JvmStatic
    fun <T> fromJson2(json: String?, classOfT: Class<T>): T {
        return Gson().fromJson(json, TypeToken.get(classOfT).type)
    }

    @JvmStatic
    fun getOuid(context: Context): String? {
        if (!PermissionChecker.isInit) {
            throw RuntimeException("SDK Need Init First!")
        }
        val helper = OpenIdClient.InstanceHolder.INSTANCE

        val applicationContext = context.applicationContext
        // The helper monitor is held for the whole call, so concurrent callers queue here and only
        // one bind attempt runs at a time.
        synchronized(helper) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot run on MainThread")
            }
            if (helper.openIdService != null) {
                return try {
                    helper.getOpenId(applicationContext, "OUID")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    ""
                }
            }
            // Bind to the OpenID service and wait up to 3 s for the connection
            val intent = Intent()
            intent.setComponent(ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"))
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE")
            // If bindService returns false, no wait happens and the null check below returns "".
            if (applicationContext.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE)) {
                synchronized(helper.connectionLock) {
                    try {
                        (helper.connectionLock as java.lang.Object).wait(3000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            return if (helper.openIdService == null) {
                ""
            } else {
                try {
                    helper.getOpenId(applicationContext, "OUID")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    ""
                }
            }
        }
    }

    @JvmStatic
    fun createBrandHelper(): IdProvider? {
        val brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) {
            return null
        } else if (!brand.equals("huawei", ignoreCase = true) && !brand.equals("honor", ignoreCase = true) && !brand.equals("华为", ignoreCase = true)) {
            if (!brand.equals("xiaomi", ignoreCase = true) && !brand.equals("redmi", ignoreCase = true) && !brand.equals("meitu", ignoreCase = true) && !brand.equals("小米", ignoreCase = true)) {
                if (brand.equals("vivo", ignoreCase = true)) {
                    return DeviceIdProvider()
                } else if (!brand.equals("oppo", ignoreCase = true) && !brand.equals("oneplus", ignoreCase = true)) {
                    return if (!brand.equals("lenovo", ignoreCase = true) && !brand.equals("zuk", ignoreCase = true)) {
                        if (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)) {
                            SamsungIdProvider()
                        } else {
                            null
                        }
                    } else {
                        DeviceIdServiceProvider()
                    }
                } else {
                    return OppoIdProvider()
                }
            } else {
                return XiaomiIdProvider()
            }
        } else {
            return HuaweiIdProvider()
        }
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int, desc: String?): Int {
        return if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(checkElementIndexMessage(index, size))
        } else {
            index
        }
    }

    /**
     * Runs only after the range test has failed, so a non-negative index here means index >= size.
     * A negative size throws IllegalArgumentException in place of the caller's
     * IndexOutOfBoundsException. The index is tested first, so index -1 with size -3 still gets
     * the negative-index message.
     */
    private fun checkElementIndexMessage(index: Int, size: Int): String? {
        return if (index < 0) {
            TextFormatter.format("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw IllegalArgumentException(StringConcat.concat("negative size: ", size))
        } else {
            TextFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
        }
    }

    @JvmStatic
    fun checkElementIndexFormatted(index: Int, size: Int, desc: String?): Int {
        return if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(checkElementIndexFormatted2(index, size))
        } else {
            index
        }
    }

    private fun checkElementIndexFormatted2(index: Int, size: Int): String {
        return if (index < 0) {
            MessageFormatter.format("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw IllegalArgumentException(StringConcat.concat("negative size: ", size))
        } else {
            MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
        }
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(checkPositionIndexes2(start, end, size))
        }

    }

    /**
     * Picks the bound to blame in order: start outside [0, size] first, then end outside it. The
     * ordering message is used only when both bounds are in range.
     */
    private fun checkPositionIndexes2(start: Int, end: Int, size: Int): String {
        return if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                TextFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
            } else {
                badPositionIndex(end, size, "end index")
            }
        } else {
            badPositionIndex(start, size, "start index")
        }
    }

    @JvmStatic
    fun checkPositionIndexesFormatted(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(checkPositionIndexesFormatted2(start, end, size))
        }
    }

    private fun checkPositionIndexesFormatted2(start: Int, end: Int, size: Int): String {
        return if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                MessageFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
            } else {
                badPositionIndexFormatted(end, size, "end index")
            }
        } else {
            badPositionIndexFormatted(start, size, "start index")
        }
    }

    @JvmStatic
    fun badPositionIndexFormatted(index: Int, size: Int, desc: String?): String {
        return if (index < 0) {
            MessageFormatter.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException(StringConcat.concat("negative size: ", size))
        } else {
            MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String?): String {
        return if (index < 0) {
            TextFormatter.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException(StringConcat.concat("negative size: ", size))
        } else {
            TextFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    @JvmStatic
    fun findValidChildPosition(parent: RecyclerView, childView: View, maxVisibleItems: Int): Int? {
        val adapterPosition = parent.getChildAdapterPosition(childView)
        return if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < maxVisibleItems) {
            adapterPosition
        } else {
            null
        }
    }
}
