package com.raltevo.simple;

/** One of the two types DeprecatedSink joins; it declares nothing of its own. */
public interface BaseSink {
}
