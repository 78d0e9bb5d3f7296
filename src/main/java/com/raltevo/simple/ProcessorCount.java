/*
 * Reads the JVM's available processor count once, when the class loads.
 */
package com.raltevo.simple;

public final class ProcessorCount {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
