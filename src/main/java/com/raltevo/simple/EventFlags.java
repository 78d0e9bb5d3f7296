package com.raltevo.simple;

/** A proto message that its encoder (EventFlags) writes. */
public final class EventFlags {
}
