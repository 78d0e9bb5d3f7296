/*
 * Source that reads ahead from a buffered upstream without consuming it. Each read copies bytes
 * from the upstream's buffer at its own offset and leaves that buffer intact. It records the
 * buffer's head segment and position, and it fails once the upstream itself has been read, because
 * its offset would then point at other bytes.
 */
package com.raltevo.simple

import java.io.IOException

class PeekSource(upstream: BufferedSource) : Source {
    private val upstream: BufferedSource
    private val buffer: Buffer
    private var expectedSegment: Segment?
    private var expectedPos: Int
    private var pos: Long = 0L
    private var closed = false

    init {
        this.upstream = upstream
        val buf = upstream.getBuffer()
        this.buffer = buf
        val head: Segment? = buffer.head
        this.expectedSegment = head
        this.expectedPos = if ((head != null)) head.pos else -1
    }


    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: " + byteCount }
        check(!closed) { "closed" }

        check(
            !(this.expectedSegment != null &&
                    (this.expectedSegment !== buffer.head || this.expectedPos != buffer.head!!.pos))
        ) { "Peek source is invalid because upstream source was used" }


        if (byteCount == 0L) return 0L
        // Asks the upstream to buffer at least one byte past pos; false means the upstream ends
        // there, which is reported as -1.
        if (!upstream.request(pos + 1)) return -1L

        // If the buffer was empty at construction, the head that appears after the request becomes
        // the position to watch.
        if (this.expectedSegment == null) {
            val head = buffer.head
            if (head != null) {
                this.expectedSegment = head
                this.expectedPos = head.pos
            }
        }

        // Example: 8 bytes buffered, pos 5 and a request for 10 bytes: 3 bytes are copied and pos
        // becomes 8.
        val byteCount = minOf(byteCount, buffer.size - this.pos)
        buffer.copyTo(sink, this.pos, byteCount)
        pos += byteCount
        return byteCount
    }
    override fun timeout(): Timeout {
        return this.upstream.timeout()
    }
    /**
     * Closing only marks this peek as closed; the upstream stays open.
     */
    override fun close() {
        closed = true
    }
}
