/*
 * Drains a segmented Buffer into an OutputStream one head segment at a time, checking the timeout
 * before each chunk, popping and recycling each segment once it is empty. flush and close pass
 * straight to the stream.
 */
package com.raltevo.simple

import java.io.OutputStream

internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout,
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var byteCount: Long = byteCount
        while (byteCount > 0) {
            timeout.throwIfReached()

            val head = source.head!!
            // With byteCount 10000 and 8192 bytes in the head segment, 8192 are copied, and the
            // next pass copies 1808.
            val toCopy: Int = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            byteCount -= toCopy
            source.size -= toCopy.toLong()

            if (head.pos == head.limit) {
                source.head = head.pop()
                head.recycle()
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() = out.close()

    override fun timeout(): Timeout = timeout

    override fun toString(): String = StringBuilderFactory.create("sink(").append(out).append(')').toString()
}
