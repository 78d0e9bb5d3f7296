/*
 * Represents a byte string stored as slices of several arrays that a directory describes, and
 * answers reads without joining the slices where it can. Positional reads, range comparisons,
 * digest, hashCode and write walk the segments using the directory's end offsets and start
 * positions. base64, utf8, toString, toAsciiLowercase and serialization first copy everything into
 * one array through toByteArray. The superclass gets EMPTY's data, so every operation here has to
 * go through segments and directory rather than inherited data.
 */
package com.raltevo.simple

import java.security.MessageDigest
import kotlin.math.min

/**
 * A ByteString whose bytes are spread over several segment arrays instead of one contiguous array.
 */
internal class SegmentedByteString : ByteString {
    /**
     * Only the slices that the directory describes belong to this string. The constructor keeps
     * the given array references. Both fields are transient because writeReplace serializes a
     * plain ByteString in their place.
     */
    @JvmField
    @Transient
    val segments: Array<ByteArray>

    // First half: cumulative end offset of each segment; second half: start position inside each segment
    @JvmField
    @Transient
    val directory: IntArray


    /**
     * The directory needs twice as many entries as there are segments, with nondecreasing end
     * offsets, and nothing checks this here. For example, a 3-byte slice from index 2 and a 4-byte
     * slice from index 0 give [3, 7, 2, 0] and a size of 7.
     */
    constructor(segments: Array<ByteArray>, directory: IntArray) : super(EMPTY.data) {
        this.segments = segments
        this.directory = directory
    }

    /**
     * Java serialization calls this hook, which is why the transient fields never need to be
     * written.
     */
    private fun writeReplace(): Any {
        // Always serialize segmented byte strings as regular byte strings.
        return toByteString()
    }

    override fun base64(): String {
        return toByteString().base64()
    }

    /**
     * Feeds each slice to the MessageDigest in order, so the hash covers the joined bytes. With
     * [3, 7, 2, 0] it updates 3 bytes from index 2 of the first array, then 4 bytes from index 0
     * of the second.
     */
    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        var segmentOffset = 0
        for (segmentIndex in segments.indices) {
            val segmentPos: Int = directory[segments.size + segmentIndex]
            val nextSegmentOffset: Int = directory[segmentIndex]
            digest.update(
                segments[segmentIndex],
                segmentPos,
                nextSegmentOffset - segmentOffset
            )
            segmentOffset = nextSegmentOffset
        }
        return ByteString(digest.digest())
    }

    override fun size(): Int = directory[segments.size - 1] // The last element is the total size.

    override fun utf8(): String {
        // Offloading everything to `toByteString()` sidesteps the complexity of managing
        // the UTF-8 coding state between segments.
        return toByteString().utf8()
    }

    override fun internalArray(): ByteArray {
        // Offloading everything to `toByteArray()` sidesteps the complexity of reconstructing the
        // logical byte array from segments.
        return toByteArray()
    }

    override fun getByte(pos: Int): Byte {
        // Bounds are checked against the total size first, so a bad pos throws before any array
        // access. With [3, 7, 2, 0] and pos 5, if the search yields segment 1, segmentOffset is 3
        // and the byte read is segments[1][5 - 3 + 0].
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment: Int = MiscUtils.binarySearchIndex(this,pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos: Int = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteString,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Only this string's bounds are checked here. A byteCount of 0 at a valid offset skips the
        // loop and returns true.
        if (offset < 0 || offset > size() - byteCount) return false

        // Go segment-by-segment through this until we have covered `byteCount` bytes in `other`.
        val limit = offset + byteCount
        var s: Int = MiscUtils.binarySearchIndex(this,offset)
        var currentOffset = offset
        var otherOffset1 = otherOffset
        while (currentOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize: Int = directory[s] - segmentOffset
            val segmentPos: Int = directory[segments.size + s]
            // Each pass covers bytes up to the end of segment s or up to limit, whichever comes
            // first. For example, offset 2 and byteCount 4 with [3, 7, 2, 0] compare 1 byte from
            // segment 0, then 3 bytes from segment 1.
            val byteCount1 = min(limit, segmentOffset + segmentSize) - currentOffset
            if (!other.rangeEquals(otherOffset1, segments[s], currentOffset - segmentOffset + segmentPos,
                    byteCount1)) {
                return false
            }
            otherOffset1 += byteCount1
            currentOffset += byteCount1
            s++
        }
        return true
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Both this string's range and the array's range are checked before any byte is compared.
        if (offset < 0 || offset > size() - byteCount
            || otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        // Go segment-by-segment through this until we have covered `byteCount` bytes in `other`.
        val limit = offset + byteCount
        var s: Int = MiscUtils.binarySearchIndex(this,offset)
        var currentOffset = offset
        var otherOffset1 = otherOffset
        while (currentOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize: Int = directory[s] - segmentOffset
            val segmentPos: Int = directory[segments.size + s]
            val byteCount1 = min(limit, segmentOffset + segmentSize) - currentOffset
            if (!segments[s].rangeEquals(
                    currentOffset - segmentOffset + segmentPos,
                    other,
                    otherOffset1,
                    byteCount1
                )
            ) {
                return false
            }
            otherOffset1 += byteCount1
            currentOffset += byteCount1
            s++
        }
        return true
    }

    override fun toAsciiLowercase(): ByteString {
        // Works on a contiguous copy rather than on the segments.
        return toByteString().toAsciiLowercase()
    }

    /**
     * Appends the range to buffer without copying bytes, because each slice becomes a Segment over
     * the same backing array at the mapped position.
     */
    override fun write(
        buffer: Buffer,
        offset: Int,
        byteCount: Int
    ) {
        val limit = offset + byteCount
        var s: Int = MiscUtils.binarySearchIndex(this,offset)
        var currentOffset = offset
        while (currentOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize: Int = directory[s] - segmentOffset
            val segmentPos: Int = directory[segments.size + s]
            val byteCount1 = min(limit, segmentOffset + segmentSize) - currentOffset
            val bytes = segments[s]
            val pos: Int = segmentPos + currentOffset - segmentOffset
            val segment = Segment(bytes, pos, pos + byteCount1, true, false)
            val headSegment = buffer.head
            // An empty buffer gets the segment as a one-element ring linked to itself. Otherwise
            // the segment is pushed after head.prev, the tail of the ring.
            if (headSegment == null) {
                segment.prev = segment
                segment.next = segment.prev
                buffer.head = segment
            } else {
                headSegment.prev!!.push(segment)
            }
            currentOffset += byteCount1
            s++
        }
        // The size grows once by the whole byteCount, after all segments are linked.
        buffer.size += byteCount
    }

    /**
     * Copies each slice into result at a running position. The length for each segment is the
     * difference between its end offset and the previous one.
     */
    fun toByteArray(): ByteArray {
        val result: ByteArray = ByteArray(size());
        var segmentOffset: Int = 0;
        var resultPos: Int = 0
        for (segmentIndex in segments.indices) {
            val segmentPos: Int = directory[segments.size + segmentIndex];
            val nextSegmentOffset: Int = directory[segmentIndex];
            segments[segmentIndex].copyInto(result, resultPos,
                segmentPos, segmentPos + (nextSegmentOffset - segmentOffset));

            resultPos += nextSegmentOffset - segmentOffset;
            segmentOffset = nextSegmentOffset;
        }
        return result
    }

    fun toByteString(): ByteString = ByteString(toByteArray())

    override fun toString(): String {
        return toByteString().toString()
    }
    /**
     * Equality depends on size and contents only, so a contiguous ByteString with the same bytes
     * is equal regardless of segmentation.
     */
    override fun equals(other: Any?): Boolean {
        if(other === this){
            return true
        }else if(other is ByteString && other.size() == this.size() && rangeEquals(0, other, 0, this.size())){
            return true
        }else{
            return false
        }
    }
    /**
     * Computes result * 31 + byte over all bytes in order, starting from 1, and caches the value
     * in hash. A result of 0 is recomputed on every call because 0 marks a hash that has not been
     * computed.
     */
    override fun hashCode(): Int {
        var result: Int = hash;
        if (result != 0) {
            return result;
        } else {
            var segmentOffset: Int = 0;
            result = 1
            for (segmentIndex in segments.indices) {
                val segmentPos: Int = directory[segments.size + segmentIndex];
                val nextSegmentOffset: Int = directory[segmentIndex];
                val limit: Int = segmentPos + (nextSegmentOffset - segmentOffset);
                val segment = segments.get(segmentIndex);
                for (index in segmentPos until limit) {
                    result = (result * 31) + segment[index];
                }
                segmentOffset = nextSegmentOffset;
            }
            hash = result;
            return result;
        }
    }
}
