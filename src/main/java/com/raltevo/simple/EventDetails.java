package com.raltevo.simple;

/** A proto message that its encoder (EventDetails) writes. */
public final class EventDetails {
}
