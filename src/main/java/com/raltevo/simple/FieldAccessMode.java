package com.raltevo.simple;

/** How an int field of a proto message is written. */
public enum FieldAccessMode {
    /**
     * The only mode; FieldTag's equality and hash include it.
     */
    DEFAULT
}
