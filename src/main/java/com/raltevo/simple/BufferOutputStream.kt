/*
 * Adapts an okio Buffer to java.io.OutputStream so stream-based writers append straight into the
 * buffer.
 */
package com.raltevo.simple

import java.io.OutputStream
import okio.Buffer

class BufferOutputStream(private val buffer: Buffer) : OutputStream()
{
    override fun write(b: Int)
    {
        buffer.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int)
    {
        buffer.write(data, offset, byteCount)
    }

    /**
     * Writes go directly into the buffer, so flush and close do nothing and the buffer stays
     * usable.
     */
    override fun flush()
    {

    }

    override fun close()
    {

    }

    override fun toString(): String = "$buffer.outputStream()"
}
