package com.raltevo.simple;

/**
 * Fixed list head: it never reports itself removed, and removing it always throws.
 */
public class SentinelNode extends LinkedListNode {
    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
