package com.raltevo.simple

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The name the flow copies and their collectors use for kotlinx.coroutines' Flow. */
typealias CollectableFlow<T> = kotlinx.coroutines.flow.Flow<T>

/** The name the flow copies and their collectors use for kotlinx.coroutines' FlowCollector. */
typealias FlowCollector2<T> = kotlinx.coroutines.flow.FlowCollector<T>

/** A flow with a current value (kotlinx's StateFlow as these copies see it; MutableStateValue reads and sets the value). */
interface DataFlow<out T> : CollectableFlow<T>

/** A read-only view of a state flow: its value can be read and collected, not set. */
class ReadOnlyDataFlow<T>(flow: DataFlow<T>, job: kotlinx.coroutines.Job?) : DataFlow<T> by flow

/** The name the preference flows use for kotlinx.coroutines' FlowCollector. */
typealias DataFlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

/**
 * The UI events of a view model that sets several one after another: unlike a state flow, which
 * keeps only the latest, every value set waits, in order, until the collector takes it.
 */
fun <T> createState(value: T): MutableStateValue<T> = EventState(value)

class EventState<T>(private var last: T) : MutableStateValue<T> {
    // Unlimited capacity, so trySend never meets a full buffer and no value is dropped. The
    // initial value is queued first, so the first collector receives it.
    private val events = Channel<T>(Channel.UNLIMITED).apply { trySend(last) }

    // The last value set, even before any collector has taken it.
    override fun getValue(): T = last

    override fun setValue(value: T) {
        last = value
        events.trySend(value)
    }

    // Always queues, even a value equal to the current one.
    override fun accepts(value: T): Boolean {
        setValue(value)
        return true
    }

    override suspend fun emit(value: T) = setValue(value)

    // receiveAsFlow gives each queued value to one collector only, so several collectors split the
    // values.
    override suspend fun collect(collector: FlowCollector2<T>) = events.receiveAsFlow().collect(collector)
}
