package com.raltevo.simple

/**
 * A piece of a byte buffer: bytes [pos, limit) of [data], linked to its neighbours by [next] and [prev].
 * [shared] when another segment reads the same array, [owner] when this one may write to it.
 */
class Segment {
    @JvmField val data: ByteArray
    /**
     * Readable bytes are data[pos until limit]; for example, pos 10 and limit 30 hold 20 bytes.
     */
    @JvmField var pos: Int
    @JvmField var limit: Int
    @JvmField var shared: Boolean
    @JvmField var owner: Boolean
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    /** A new, empty segment of 8192 bytes. */
    constructor() {
        data = ByteArray(8192)
        pos = 0
        limit = 0
        shared = false
        // A new segment owns its array and shares it with nobody, so it may write.
        owner = true
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }
}
