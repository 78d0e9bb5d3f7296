package com.raltevo.simple

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// A collector that cancels the previous transform job and launches a new one for each value.
public class EmitCollector<T, R>(
    jobRef: Ref.ObjectRef<Job>,
    scope: CoroutineScope,
    transformFlow: TransformFlow<T, R>,
    collector: FlowCollector2<R>
) : FlowCollector2<T> {
    private val jobRef: Ref.ObjectRef<Job>

    private val scope: CoroutineScope

    private val transformFlow: TransformFlow<T, R>

    private val collector: FlowCollector2<R>

    public override suspend fun emit(value: T) {
        val oldJob = this.jobRef.element
        if (oldJob != null) {
            // Cancel the old job before starting a new one
            oldJob.cancel(ScopedFlowCancellationException())
            // Joining waits until the cancelled transform has fully stopped, so two transforms
            // never emit to the collector at once.
            oldJob.join()
        }
        // Start a new job
        this.jobRef.element = this.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            transformFlow.transform.invoke(collector, value)
        }
    }

    init {
        this.jobRef = jobRef
        this.scope = scope
        this.transformFlow = transformFlow
        this.collector = collector
    }
}
