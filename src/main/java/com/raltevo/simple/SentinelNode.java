/*
 * Linked-list head node that always reports itself present and throws IllegalStateException on any
 * attempt to remove it.
 */
package com.raltevo.simple;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class SentinelNode extends LockFreeLinkedListNode {
    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
