package com.raltevo.simple;

/** A proto message that its encoder (ProtoRecord) writes. */
public final class ProtoRecord {
}
