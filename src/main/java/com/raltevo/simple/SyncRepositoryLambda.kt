/*
 * Wraps AccountManager.checkVipStatus as a suspend function and returns its result.
 */
package com.raltevo.simple

class SyncRepositoryLambda : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return AccountManager.checkVipStatus()
    }
}
