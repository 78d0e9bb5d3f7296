package com.raltevo.simple

// Suspending block that lets the source collect into the given scope.
internal fun <T> collectLambda(source: ChannelSource<T>): suspend (SendScope) -> Unit = { scope ->
    source.collectInto(scope)
}
