/*
 * A flow that is also a collector of T, with a test of whether a given value is accepted.
 */
package com.raltevo.simple;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public interface PredicateFlow<T> extends Flow<T>, FlowCollector<T> {

   boolean accepts(T value);
}
