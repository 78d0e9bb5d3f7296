/*
 * Turns an authorization result into either a login or an error report to the optional listener. A
 * success status whose result code is "200" and whose memo is not empty logs in with that memo as
 * the id. Every other outcome reports an error code and a localized failure or cancel message.
 */
package com.raltevo.simple

import com.tools.pay.R

class AlipayAuthHandler(
    private val authResult: InitConfig,
    private val callback: DownloadListener?
) {

    suspend fun handle() {
        when (authResult.resultStatus) {
            // 9000 授权成功
            "9000" -> {
                val targetId = authResult.memo ?: ""
                // A null memo becomes an empty string, so it fails this check and takes the
                // failure branch.
                if (authResult.resultCode == "200" && targetId.isNotEmpty()) {
                    RedeemRepository.login(1, targetId, callback)
                } else {
                    // 其他状态码就直接返回失败
                    callback?.onError(
                        PaySdk.instance.run { authResult.resultCode.toIntOrNull() ?: -1 },
                        PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail)
                    )
                }
            }

            // 6001 用户取消
            "6001" -> {
                callback?.onError(
                    -2,
                    PaySdk.context.getString(R.string.pay_sdk_alipay_auth_cancel)
                )
            }

            // 其他状态均为授权失败
            else -> {
                // A status that is not numeric, such as "abc", is reported as code -1.
                callback?.onError(
                    PaySdk.instance.run { authResult.resultStatus.toIntOrNull() ?: -1 },
                    PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail)
                )
            }
        }
    }
}
