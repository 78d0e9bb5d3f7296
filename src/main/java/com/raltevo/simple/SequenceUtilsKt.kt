package com.raltevo.simple

import kotlin.jvm.internal.Intrinsics

// Checks the arguments against the given parameter names and returns the sequence's iterator.
public fun <T> iterator(
    sequence: Sequence<T>,
    sequenceName: String,
    predicate: (T) -> Boolean,
    predicateName: String
): Iterator<T> {
    // Fails with the given name in the message when sequence or predicate is null; the predicate
    // is never applied.
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return sequence.iterator()
}
