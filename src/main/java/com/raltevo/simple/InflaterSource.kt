/*
 * Streams deflate-decompressed bytes from a buffered source into a sink, one segment at a time.
 * read repeats readInflated until it yields bytes, the inflater finishes, or the source runs dry.
 * readInflated lends the source's head segment to the Inflater, then skips from the source only
 * the bytes the Inflater consumed.
 */
package com.raltevo.simple

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
    private val source: BufferedDataSource,
    private val inflater: Inflater
) : DataSource {

    private var closed: Boolean = false
    /**
     * Bytes of the source head segment lent to the inflater as input and not yet skipped from the
     * source.
     */
    private var bufferBytesHeldByInflater: Int = 0

    constructor(source: DataSource, inflater: Inflater) : this(
        SourceUtils.buffer(source),
        inflater
    )

    @Throws(IOException::class)
    fun readInflated(sink: DataBuffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0

        try {
            val tail = sink.writableSegment(1)
            // Output is limited to the tail's free space: byteCount 10000 with tail.limit 3000
            // gives min(10000, 5192) = 5192.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

            // Hand the source's head segment to the inflater when it needs more input.
            if (inflater.needsInput() && !source.exhausted()) {
                val head = source.buffer().head!!
                bufferBytesHeldByInflater = head.limit - head.pos
                inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater)
            }

            val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)
            // Drop the bytes the inflater has consumed from the source.
            if (bufferBytesHeldByInflater != 0) {
                // If 100 bytes were lent and 30 remain, 70 are skipped from the source and 30 stay
                // held.
                val bytesRemoved = bufferBytesHeldByInflater - inflater.remaining
                bufferBytesHeldByInflater -= bytesRemoved
                source.skip(bytesRemoved.toLong())
            }

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated
                return bytesInflated.toLong()
            }
            // An empty tail segment produced nothing, so it is unlinked from the sink and
            // recycled.
            if (tail.pos == tail.limit) {
                sink.head = tail.pop()
                SegmentCache.recycle(tail)
            }
            return 0
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    @Throws(IOException::class)
    override fun read(sink: DataBuffer, byteCount: Long): Long {
        while (true) {
            val result = readInflated(sink, byteCount)
            if (result > 0) return result
            if (inflater.finished() || inflater.needsDictionary()) {
                return -1
            }
            // The inflater still wants input but the source has none, so the compressed data ends
            // early.
            if (source.exhausted()) {
                throw EOFException("source exhausted prematurely")
            }
        }
    }

    override fun timeout(): IoTimeout = source.timeout()
}
