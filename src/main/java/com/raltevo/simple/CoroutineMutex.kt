package com.raltevo.simple

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds either null (unlocked), EmptyLocked, or a parked continuation; unlocking never wakes a
 * waiter.
 */
internal class CoroutineMutex: MutexBase<MutexOwner>() {
    @Volatile
    private var _state: Any? = null

    override fun tryLock(owner: MutexOwner): Boolean {
        // This check-then-set is not atomic, so two callers could both see null and both take the
        // lock.
        return if (_state != null) false else {
            _state = EmptyLocked
            true
        }
    }

    override fun unlockAndGetWaiters(owner: MutexOwner): Array<Continuation<Unit>> {
        _state = null
        return emptyArray()
    }

    // Parks the caller in the state; resumes at once when the state is no longer the locked marker
    suspend fun lock() {
        suspendCancellableCoroutine<Unit> {
            if (!stateUpdater.compareAndSet(this, EmptyLocked, it)) {
                it.resume(Unit)
            }
        }
    }

    companion object {
        private val stateUpdater: AtomicReferenceFieldUpdater<CoroutineMutex, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                CoroutineMutex::class.java,
                Any::class.java, "_state"
            )
    }
}
