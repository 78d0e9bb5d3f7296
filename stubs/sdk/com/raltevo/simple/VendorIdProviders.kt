// Stand-in for the phone makers' OAID services (Huawei, Xiaomi, Oppo, Samsung), which exist only on
// those phones: here no such service is present, so each answers "not supported" with no id.
package com.raltevo.simple

import android.content.Context

open class VendorIdProvider : IdentifierSource {
    override fun fetchIdentifier(context: Context, callback: IdentifierSource.Callback) {
        callback.respond(false, null)
    }
}

class HuaweiIdProvider : VendorIdProvider()
class XiaomiIdProvider : VendorIdProvider()
class OppoIdProvider : VendorIdProvider()
class SamsungIdProvider : VendorIdProvider()
