package com.raltevo.simple;

/** The value DefaultSupplier makes, a new one on each request. */
public final class DefaultObject {
}
