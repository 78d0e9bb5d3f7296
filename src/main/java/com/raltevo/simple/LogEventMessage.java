package com.raltevo.simple;

/** A proto message that its encoder (LogEventMessage) writes. */
public final class LogEventMessage {
}
