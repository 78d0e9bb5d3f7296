/*
 * Three constants naming buffer overflow policies, with no behaviour attached.
 */
package com.raltevo.simple;

public enum BufferOverflow {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST}
