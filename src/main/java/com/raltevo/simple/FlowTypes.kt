package com.raltevo.simple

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
