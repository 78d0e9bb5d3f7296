package com.raltevo.simple;

/** A proto message that its encoder (TraceEventMessage) writes. */
public final class TraceEventMessage {
}
