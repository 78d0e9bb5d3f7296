package com.raltevo.simple

import android.content.Context

/** Asks the phone maker's OAID service (picked by brand) for the device's advertising id. */
class OaidHelper(val context: Context, var callback: Callback?) {
    fun interface Callback {
        fun onGetOaid(oaid: String?)
    }

    fun requestOaid() {
        val holder = CallbackHolder(this)
        // IdentifierSource is checked first; a brand with no helper gets a failed result with a
        // null id at once.
        when (val provider = JsonUtils.createBrandHelper()) {
            is IdentifierSource -> provider.fetchIdentifier(context, holder)
            is OaidProvider -> provider.retrieveDeviceId(context, holder)
            else -> holder.onOaidResult(false, null)
        }
    }
}
