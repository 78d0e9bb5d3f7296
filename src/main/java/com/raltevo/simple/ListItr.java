/*
 * Read-only list iterator over a ListSource whose size is captured at construction, with a cursor
 * index running from 0 to size. next returns the element at the cursor and then advances; previous
 * steps back and then returns. Alternating next and previous therefore returns the same element.
 */
package com.raltevo.simple;

import java.util.NoSuchElementException;

public final class ListItr extends UnmodifiableIterator {
    public final int size;
    public int index;
    public final ListSource list;

    public ListItr(ListSource listSource, int i) {
        this.list = listSource;
        // Size is read once here, so a later change in the source's size is not seen by hasNext.
        size = listSource.size();
        // Start positions outside 0..size throw IndexOutOfBoundsException.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(JsonUtils.outOfBoundsMessage(i, size, "index"));
        }
        index = i;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            ListSource access = list;
            int i = index;
            index = i + 1;
            return access.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            ListSource access15 = list;
            index -= 1;
            return access15.get(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return index - 1;
    }
}
