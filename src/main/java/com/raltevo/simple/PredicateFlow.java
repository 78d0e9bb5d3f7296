package com.raltevo.simple;

/**
 * A flow that also collects, with a filter deciding which values it accepts.
 */
public interface PredicateFlow<T> extends Flow<T>, FlowCollector<T> {

   boolean accepts(T value);
}
