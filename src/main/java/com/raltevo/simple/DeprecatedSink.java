/*
 * Deprecated interface merging BaseSink and SinkListener into one type without adding members.
 */
package com.raltevo.simple;

@Deprecated
public interface DeprecatedSink extends BaseSink, SinkListener {
}
