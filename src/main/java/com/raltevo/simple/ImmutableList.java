/*
 * Read-only base list built on size() and get(int) from subclasses. Iteration, search, equality,
 * hashing and sublists are derived from those two calls, while every index-based mutator throws
 * UnsupportedOperationException. Iterators are ListIteratorImpl instances positioned over the
 * list, with one shared iterator for empty lists. Sublists are SubImmutableList views, except for
 * full and empty ranges.
 */
package com.raltevo.simple;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * Shared iterator returned for every empty list, so no iterator is allocated for it.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ListIteratorImpl(EmptyImmutableList.EMPTY, 0);

    @Override 
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = this.get(i);
        }

        return offset + size;
    }

    @Override 
    public final int indexOf(@CheckForNull Object pOpt) {
        // Returns -1 for null without scanning, so contains(null) is false.
        if (pOpt == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (pOpt.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override 
    public final int lastIndexOf(@CheckForNull Object pOpt) {
        if (pOpt == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (pOpt.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override 
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override 
    public final ImmutableListIterator listIterator(int pInt) {
        int size = size();
        // pInt may equal size, which gives an iterator positioned after the last element; values
        // outside 0..size throw.
        if (pInt >= 0 && pInt <= size) {
            return isEmpty() ? EMPTY_ITERATOR : new ListIteratorImpl(this, pInt);
        }
        throw new IndexOutOfBoundsException(MiscUtils.outOfBoundsMessage(pInt, size, "index"));
    }

    @Override 
    public ImmutableList subList(int pInt, int pInt2) {
        // After the range check, a range covering the whole list returns this list and an empty
        // range the shared empty list; otherwise a view of length pInt2 - pInt is made, so
        // subList(2, 5) on 10 elements gives a 3-element view.
        MiscUtils.checkRangeBounds(pInt, pInt2, size());
        int size = pInt2 - pInt;
        if (size == size()) {
            return this;
        }
        if (size == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new SubImmutableList(this, pInt, size);
    }

    /**
     * This and the following index-based mutators always throw.
     */
    @Override
    @Deprecated
    public final void add(int pInt, Object access11) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int pInt, Collection collection11) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object remove(int pInt) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int pInt, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final boolean contains(@CheckForNull Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override 
    public final boolean equals(@CheckForNull Object obj) {
        // The same instance is equal at once; otherwise sizes must match and elements are compared
        // pairwise with Equality.equal, by index for RandomAccess lists and by iterators for
        // others.
        if (obj != this) {
            if (!(obj instanceof List)) {
                return false;
            }
            List<?> l = (List<?>) obj;
            int size = size();
            if (size != l.size()) {
                return false;
            }
            if (l instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!Equality.equal(get(i), l.get(i))) {
                        return false;
                    }
                }
            } else {
                Iterator<?> it = iterator();
                Iterator<?> it2 = l.iterator();
                while (it.hasNext()) {
                    if (it2.hasNext()) {
                        if (!Equality.equal(it.next(), it2.next())) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                if (it2.hasNext()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Uses the same 31-based formula as List.hashCode, so equal lists of other types hash
        // alike: [a, b] gives (31 + a.hashCode()) * 31 + b.hashCode().
        int size = size();
        int i = 1;
        for (int i11 = 0; i11 < size; i11++) {
            i = (i * 31) + get(i11).hashCode();
        }
        return i;
    }
}
