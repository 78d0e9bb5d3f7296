package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The flow side of a collector slot: what a slot is taken for and handed back to. */
interface MutexOwner

/** A collector's slot in a flow: taken when a collector starts, handed back when it stops. */
abstract class MutexBase<F> {
    /** Takes this slot for [owner]; false when it is already taken. */
    abstract fun tryLock(owner: F): Boolean

    /** Frees this slot and returns the continuations to resume once the flow's lock is released. */
    abstract fun unlockAndGetWaiters(owner: F): Array<Continuation<Unit>>
}

/** Keeps one slot per collector of a flow: [allocateSlot] when a collector starts, [freeSlot] when it stops. */
abstract class AbstractSharedFlow<S : MutexBase<MutexOwner>> : MutexOwner {
    protected var slots: Array<S?>? = null
        private set
    private var nCollectors = 0
    private var nextIndex = 0

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * When every slot is taken, the array grows first, so the search below always finds a free
     * slot. For example, with 2 slots and 2 collectors it copies to 4 slots, and the search from
     * slot 0 passes slots 0 and 1 and takes slot 2.
     */
    protected fun allocateSlot(): S = synchronized(this) {
        // The array doubles when every slot is taken.
        val curSlots = when (val current = slots) {
            null -> createSlotArray(2).also { slots = it }
            else -> if (nCollectors >= current.size) current.copyOf(2 * current.size).also { slots = it } else current
        }
        var index = nextIndex
        var slot: S
        while (true) {
            // copyOf pads the new half with nulls, so a slot is created the first time the search
            // reaches it.
            slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
            index++
            if (index >= curSlots.size) index = 0
            if (slot.tryLock(this)) break
        }
        nextIndex = index
        nCollectors++
        slot
    }

    protected fun freeSlot(slot: S) {
        val resumes = synchronized(this) {
            // Once no collectors are left, the next search starts again from slot 0.
            nCollectors--
            if (nCollectors == 0) nextIndex = 0
            slot.unlockAndGetWaiters(this)
        }
        // Resumed outside the lock.
        for (cont in resumes) cont.resume(Unit)
    }
}

/** A collector that runs an action when it starts collecting, before the first value. */
interface SubscribedCollector<T> : FlowCollector2<T> {
    suspend fun onSubscription()
}
