/*
 * Ignores the throwable it receives and shows the permission error toast; instance is one shared
 * copy.
 */
package com.raltevo.simple

import com.universal.translator.R

class ShowPermissionErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ToastUtils.showToast(R.string.ts_permission_error)
    }

    companion object {
        val instance = ShowPermissionErrorFunction()
    }
}
