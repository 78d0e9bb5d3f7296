/*
 * Storage-permission error handler: it ignores the throwable and shows one fixed toast.
 */
package com.raltevo.simple.module.simultaneous

import com.raltevo.simple.ToastUtils
import com.universal.translator.R

object PermissionErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.show(R.string.ts_permission_error)
    }
}
