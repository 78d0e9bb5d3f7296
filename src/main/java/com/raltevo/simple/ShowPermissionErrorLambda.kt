package com.raltevo.simple

import com.universal.translator.R

/**
 * Shows the same permission-error toast whatever the throwable; its details are dropped.
 */
object ShowPermissionErrorLambda : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showToast(R.string.ts_permission_error)
    }
}
