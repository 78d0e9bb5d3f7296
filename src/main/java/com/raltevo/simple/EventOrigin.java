package com.raltevo.simple;

/** A proto message that its encoder (EventOrigin) writes. */
public final class EventOrigin {
}
