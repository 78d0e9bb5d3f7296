/*
 * Compresses every byte written to it with a Deflater and passes the output to a buffered wrapper
 * of the given sink. write feeds source segments to the deflater and drains each one through
 * deflate. flush forces a sync flush downstream, and close finishes the stream, frees the deflater
 * and closes the sink.
 */
package com.raltevo.simple

import java.io.IOException
import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

class DeflaterSink(sink: Sink, val deflater: Deflater) : Sink {
    val sink: BufferedSink = sink.buffer()
    var closed = false

    /**
     * Writes compressed output straight into the tail segment of the sink's buffer, growing its
     * limit and the buffer size by what was produced, and loops until a call yields nothing while
     * the deflater needs input; SYNC_FLUSH makes all input so far decodable by the reader.
     */
    @IgnoreJRERequirement
    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            val s = buffer.writableSegment(1)

            val deflated = if (syncFlush) {
                deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
            } else {
                deflater.deflate(s.data, s.limit, 8192 - s.limit)
            }
            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // An unused tail segment is popped and returned to the pool so the buffer keeps no
                // empty segment.
                if (s.pos == s.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, report the exception
        // after the deflater and the sink are closed.
        var thrown: Throwable? = null
        try {
            // finish marks the end of input, so the deflate that follows writes the remaining data
            // and the stream trailer.
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set even when a step failed, so a repeated close returns at once instead of touching the
        // ended deflater.
        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head!!
            // One segment at a time: with 10000 bytes requested and 8192 readable in the head, the
            // first pass takes 8192 and recycles that segment, and the second takes 1808.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            deflate(false)

            source.size -= toDeflate
            // Advancing by the whole slice relies on deflate returning only once the deflater
            // needs more input, that is, after it has taken this slice in.
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }
}
