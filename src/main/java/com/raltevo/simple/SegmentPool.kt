/*
 * Caches unshared segments in lock-free stacks, one per bucket chosen by thread id. take swaps a
 * sentinel into the bucket while it pops, and the head's limit carries the bucket's running byte
 * count.
 */
package com.raltevo.simple

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic

/**
 * 全局 [Segment] 复用池，按线程分桶缓存，减少 GC。
 * recycle 只接受已脱离链表的 Segment；take 交出前清空 next。
 */
object SegmentPool {

    const val MAX_SIZE = 64 * 1024  // 每个桶最大缓存字节
    private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    /**
     * This is the largest power of two not above twice the CPU count minus one. For example, 4
     * CPUs give 7 and so 4 buckets, which lets hashBucket mask the thread id.
     */
    private val HASH_BUCKET_COUNT = Integer.highestOneBit(
        Runtime.getRuntime().availableProcessors() * 2 - 1
    )
    private val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    @JvmStatic
    fun take(): Segment {
        val first = hashBucket().getAndSet(EMPTY_SEGMENT)
        return when {
            first === EMPTY_SEGMENT -> Segment()
            first == null -> {
                hashBucket().set(null)
                Segment()
            }
            else -> {
                hashBucket().set(first.next)
                first.next = null
                first.limit = 0
                first
            }
        }
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return
        val ref = hashBucket()
        val first = ref.get()
        // A bucket holding the sentinel is in the middle of a take, so the segment is dropped
        // instead of cached.
        if (first === EMPTY_SEGMENT) return
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) return
        segment.next = first
        segment.pos = 0
        // Each push adds 8192, so after eight pushes the head's limit reaches MAX_SIZE and any
        // further segments are refused.
        segment.limit = firstLimit + 8192
        if (!ref.compareAndSet(first, segment)) segment.next = null
    }

    private fun hashBucket(): AtomicReference<Segment?> =
        hashBuckets[(Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()]
}
