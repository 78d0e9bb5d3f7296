/*
 * Flow collector subclass that stores a coroutine block next to the context, capacity and overflow
 * policy handed to its base class, and shows both in its string form.
 */
package com.raltevo.simple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class BlockChannelFlow<T> extends FlowCollector<T> {
    /**
     * The block run by this flow.
     */
    public final Function2<FlowValue<? super T>, Continuation<? super Unit>, Object> block;

    public BlockChannelFlow(Function2<? super FlowValue<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The cast through a raw Function2 narrows the wildcard-typed parameter to the field's
        // exact type; generics are erased, so no runtime check happens.
        this.block = (Function2<FlowValue<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Override
    public String toString() {
        // Produces text of the form block[<block>] -> followed by the base class's own
        // description.
        return StringBuilderHelper.create("block[").append(this.block).append("] -> ").append(super.toString()).toString();
    }
}
