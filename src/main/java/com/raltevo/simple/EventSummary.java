package com.raltevo.simple;

/** A proto message that its encoder (EventSummary) writes. */
public final class EventSummary {
}
