package com.raltevo.simple

import java.util.concurrent.CancellationException

/** Thrown by a collector that needs no more values; [collector] tells whose stop it is. */
class StopCollectionException(@JvmField val collector: Any) : CancellationException("Flow was aborted, no more elements needed")
