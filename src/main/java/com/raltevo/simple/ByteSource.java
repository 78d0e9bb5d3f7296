/*
 * Abstract data source exposing its content as one nullable byte array or as Chunk items.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

public abstract class ByteSource {
    @Nullable
    public abstract byte[] getBytes();

    public abstract Iterable<Chunk> getChunks();
}
