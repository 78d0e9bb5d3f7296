/*
 * Generic buffer contract: peek, push, and scheduling an element with a cancel descriptor.
 */
package com.raltevo.simple;

public interface Buffer2<E> {
    public Object peek();
    public void push(E element);
    public Symbol schedule(E element, CancelHandlerBase.Descriptor desc);
}
