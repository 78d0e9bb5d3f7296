package com.raltevo.simple

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers for background work: [io] for blocking I/O, [dispatcher] for computation. */
object DispatcherHolder {
    /**
     * All five I/O names return the same Dispatchers.IO, so work on any of them shares one pool.
     */
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val ioContext: CoroutineDispatcher get() = Dispatchers.IO
    val b: CoroutineDispatcher get() = Dispatchers.IO
    val background: CoroutineDispatcher get() = Dispatchers.IO
    val contextHolder: CoroutineDispatcher get() = Dispatchers.IO
    /**
     * Both names are Dispatchers.Default, sized for CPU-bound work, not for blocking calls.
     */
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Default
    val instance: CoroutineDispatcher get() = Dispatchers.Default
}

/** Dispatchers for work that touches the UI ([main]) or does I/O ([io]). */
object DispatcherProvider {
    /**
     * Every name but io is Dispatchers.Main; io is the same Dispatchers.IO as in DispatcherHolder.
     */
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val a: CoroutineDispatcher get() = Dispatchers.Main
    val instance: CoroutineDispatcher get() = Dispatchers.Main
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
}

object AppDispatchers {
    val Main: CoroutineDispatcher get() = Dispatchers.Main
}

object MainDispatcherHolder {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
}
