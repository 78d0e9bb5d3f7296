package com.raltevo.simple;

/** A proto message that its encoder (MetricEventMessage) writes. */
public final class MetricEventMessage {
}
