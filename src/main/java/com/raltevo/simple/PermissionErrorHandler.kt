/*
 * Error callback that shows the permission-error toast and does not use the throwable's details.
 */
package com.raltevo.simple

import com.universal.translator.R

object PermissionErrorHandler :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.show(R.string.ts_permission_error)
    }

}
