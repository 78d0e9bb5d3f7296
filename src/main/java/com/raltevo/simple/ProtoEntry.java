package com.raltevo.simple;

/** A proto message that its encoder (ProtoEntry) writes. */
public final class ProtoEntry {
}
