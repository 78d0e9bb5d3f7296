package com.raltevo.simple;

/** Provides a named resource; ResourceRegistry keeps its entries by name. */
public class ResourceProvider {
    /**
     * Entry declares no fields or methods, so an instance carries only its identity.
     */
    public static class Entry {
    }
}
