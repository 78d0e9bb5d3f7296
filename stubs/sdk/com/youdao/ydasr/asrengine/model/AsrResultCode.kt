// Stand-in for the Youdao streaming speech SDK's result codes: success, the end of the stream
// (the service has answered the last sentence), and the failures the client reports.
package com.youdao.ydasr.asrengine.model

enum class AsrResultCode(val code: String) {
    SUCCESS("0"),
    END_MSG_MISSING("304"),
    INTERNAL_CONNECT_FAILED("-1"),
    UNKNOWN("-2");

    companion object {
        @JvmStatic
        fun getEnumByCode(code: String?): AsrResultCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
