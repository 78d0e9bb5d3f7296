@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.raltevo.simple

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2
import kotlinx.coroutines.Job as CoroutineJob

/**
 * Holds a single value; each collector owns a slot, and a change wakes collectors through their
 * slots.
 */
class MutableState<T> (value: Any?): AbstractSharedFlow<CoroutineMutex>(), MutableStateValue<T>, CollectableFlow<T> {
    @Volatile
    private var state: Any? = value
    var sequence: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = NULL.unbox(state)

        override fun setValue(value: T) {
            // A null value is stored as the NULL marker, so a null state field never stands for a
            // value.
            val newState = value ?: NULL
            var curSequence: Int
            var curSlots: Array<CoroutineMutex?>?
            synchronized(this) {
                val oldState = state
                // Setting an equal value leaves the sequence unchanged and wakes no collector.
                if (oldState == newState) return
                state = newState
                curSequence = sequence
                // An even sequence means no setter is waking slots. An odd one means a setter is,
                // so this one only adds 2 and leaves the waking to that thread.
                if ((curSequence and 1) == 0) {
                    curSequence++
                    sequence = curSequence
                    curSlots = slots
                } else {
                    sequence = curSequence + 2
                    return
                }
            }
            while (true) {
                curSlots?.forEach { it?.resumeWaiters() }
                synchronized(this) {
                    // An unchanged sequence means no set happened during this pass. For example, 4
                    // becomes 5 on entry and 6 here; a concurrent set would make it 7, so the loop
                    // runs another pass.
                    if (sequence == curSequence) {
                        curSequence++
                        sequence = curSequence
                        return
                    }
                    // Slots are reread because collectors may have been added or freed meanwhile.
                    curSlots = slots
                    curSequence = sequence
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun CoroutineMutex.resumeWaiters() {
        var cont: CancellableContinuation2<Unit>? = null // waiter to resume

        stateLoop@ while (true) { // CAS update loop
            val curState = state // current state of the slot
            when {
                curState == null -> return // free slot -- nothing to do
                curState === EmptyLockedMarker.UNLOCKED -> return // already marked -- nothing to do
                curState === EmptyLockedMarker.LOCKED -> { // no waiter -- mark as UNLOCKED
                    if (CoroutineMutex.stateUpdater.compareAndSet(this, curState, EmptyLockedMarker.UNLOCKED)) return
                }
                else -> { // suspended waiter
                    if (CoroutineMutex.stateUpdater.compareAndSet(this, curState, EmptyLockedMarker.LOCKED)) {
                        cont = curState as CancellableContinuation2<Unit>
                        break@stateLoop
                    }
                }
            }
        }
        // cont is non-null here, because the loop only breaks after capturing it.
        cont!!.resume(Unit)
    }

    override fun accepts(value: T): Boolean {
        this.value = value // always succeeds
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun createSlot() = CoroutineMutex()
    override fun createSlotArray(size: Int): Array<CoroutineMutex?> = arrayOfNulls(size)


    // Emits the current value and then every change, conflating intermediate values, until cancelled.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector2<T>) {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedCollector<*>) {
                collector.onSubscription()
            }
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            while (true) {
                val newState = state
                // always check for cancellation
                val job = coroutineContext[CoroutineJob]
                if (job != null && !job.isActive) throw job.getCancellationException()
                // Conflate value emission if old value != new value
                if (oldState == null || oldState != newState) {
                    oldState = newState
                    collector.emit(NULL.unbox(newState))
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (CoroutineMutex.stateUpdater.getAndSet(slot, EmptyLockedMarker.LOCKED)!! !== EmptyLockedMarker.UNLOCKED) {
                    slot.awaitPending() // returns when this slot becomes UNLOCKED
                }
            }
        } finally {
            // The slot is released on every exit, cancellation included.
            freeSlot(slot)
        }
    }
}
