/*
 * Caches a computed byte array behind a weak reference. getBytesValue returns the same array until
 * the garbage collector clears it, and then it calls computeBytes again.
 */
package com.raltevo.simple;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends HashedByteArray {

    public static final WeakReference<byte[]> emptyRef = new WeakReference<byte[]>(null);

    public WeakReference<byte[]> cachedBytes = emptyRef;

    public CachedBytes(byte[] bytes) {

        super(bytes);

    }

    @Override
    public final byte[] getBytesValue() {

        synchronized (this) {

            byte[] tmp = cachedBytes.get();
            // A cleared reference or the initial empty one both read null, so this path runs on
            // first use and after every collection.
            if (tmp == null) {
                tmp = computeBytes();
                cachedBytes = new WeakReference<byte[]>(tmp);
            }
            return (tmp);
        }

    }

    public abstract byte[] computeBytes();
}
