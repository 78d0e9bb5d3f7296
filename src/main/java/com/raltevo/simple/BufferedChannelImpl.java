/*
 * Implements a channel whose buffer checks always report empty and never full, so elements wait in
 * the shared queue instead of a buffer. offerInternal first tries the superclass offer; if that
 * fails, it appends an element holder to the queue tail unless a receiver or closed marker is
 * already there, and loops to try again. completeResumeSend runs with a closed token: element
 * holders go to the undelivered-element callback, and other waiters are resumed with the token.
 * Any exception the callback helper returns is thrown only after every waiter has been handled.
 */
package com.raltevo.simple;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BufferedChannelImpl<E> extends PurchaseResultCallback<E> {
    public BufferedChannelImpl(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public void completeResumeSend(Object waiter, Closed<?> closed) {
        UndeliveredElementException throwable = null;
        // A null waiter means there is nothing to resume. A single waiter arrives as the object
        // itself, and several arrive as an ArrayList.
        if (waiter == null) return;
        if (!(waiter instanceof ArrayList)) {
            Waiter sender = (Waiter) waiter;
            if (sender instanceof ElementHolder.Element) {
                Function1 onUndeliveredElement = this.onUndeliveredElement;
                if (onUndeliveredElement != null) throwable = UndeliveredElementHelper.callUndeliveredElement
                        (onUndeliveredElement, ((ElementHolder.Element<?>) sender)
                        .element,  null
                );
            } else sender.resumeOnClosed(closed);
        } else {
            ArrayList<?> list = (ArrayList<?>) waiter;
            // Walks from the last index down to 0, handling waiters in reverse list order. Each
            // branch decrements index so the loop ends, and an empty list starts at -1 and skips
            // the loop.
            int index = list.size() -1;
            while ( -1 < index) {
                Waiter sender = (Waiter) list.get(index);
                if (sender instanceof ElementHolder.Element) {
                    index--;
                    Function1 onUndeliveredElement = this.onUndeliveredElement;
                    // The running throwable is handed to each call and replaced by what the helper
                    // returns.
                    if (onUndeliveredElement != null) throwable = UndeliveredElementHelper.callUndeliveredElement
                            (onUndeliveredElement, ((ElementHolder.Element<?>) sender)
                            .element,  throwable);
                } else {
                    sender.resumeOnClosed(closed);
                    index--;
                }
            }
        }
        // Thrown after the loop, so one failing callback does not stop the remaining waiters from
        // being resumed.
        if (throwable != null) throw throwable;
    }

    @Override
    public Object offerInternal(E item) {
        Object result;
        // Loops because a receiver found at the tail means the superclass offer should be tried
        // again, which can then hand the item to that receiver.
        while (true) {
            result = super.offerInternal(item);
            Symbol type = ChannelSymbols.OFFER_SUCCESS;
            if (result == type) {
                return type;
            }
            // Any result other than success or failure leaves the loop and must be a Closed token,
            // checked below.
            if (result != ChannelSymbols.OFFER_FAILED) break;
            CancelHandlerBase sendException = this.queueHead;
            ElementHolder.Element holder = new ElementHolder.Element<>(item);
            ReceiveOrClosed receive;
            // Enqueue the element unless a receiver or a closed token is already waiting at the tail
            while (true) {
                // Reads the node before the queue head, which is the current tail. When addNext
                // returns false, the inner loop reads the tail again and retries.
                CancelHandlerBase select = sendException.getPrevNode();
                if (select instanceof ReceiveOrClosed) {
                    receive = (ReceiveOrClosed) select;
                    break;
                }
                if (select.addNext(holder, sendException)) {
                    receive = null;
                    break;
                }
            }
            // A null receiver means the element was enqueued, and a Closed tail is returned as the
            // result. Any other receiver sends control back to the outer loop to offer again.
            if (receive == null) return ChannelSymbols.OFFER_SUCCESS;
            if (receive instanceof Closed) return receive;
        }
        if (!(result instanceof Closed)) {
            throw new IllegalStateException(StringUtils.concat("Invalid offerInternal result ", result));
        }
        return result;
    }
}
