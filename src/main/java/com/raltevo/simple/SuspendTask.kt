/*
 * A suspending wrapper whose run returns the result of AccountManager.checkVipStatus().
 */
package com.raltevo.simple

class SuspendTask {
    suspend fun run() = AccountManager.checkVipStatus()
}
