package com.raltevo.simple

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds either null (unlocked), EmptyLocked, or a parked continuation; unlocking never wakes a
 * waiter.
 */
class CoroutineMutex: MutexBase<MutexOwner>() {
    @Volatile
    private var _state: Any? = null

    /** What the slot holds: null (free), LOCKED, UNLOCKED or a waiting collector. */
    val state: Any? get() = _state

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
    suspend fun awaitPending() {
        suspendCancellableCoroutine<Unit> {
            if (!stateUpdater.compareAndSet(this, EmptyLocked, it)) {
                it.resume(Unit)
            }
        }
    }

    companion object {
        val stateUpdater: AtomicReferenceFieldUpdater<CoroutineMutex, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                CoroutineMutex::class.java,
                Any::class.java, "_state"
            )
    }
}
