/*
 * Combines a lock-free list node with a function of a Throwable; subclasses implement
 * handleCancellation.
 */
package com.raltevo.simple;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class CancellableHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
   public abstract void handleCancellation(Throwable cause);
}
