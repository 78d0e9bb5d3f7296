/*
 * Keeps nodes in an array-backed binary min-heap, with a node's parent at (i - 1) / 2 and its
 * children at 2i + 1 and 2i + 2. add places a node last and sifts it up. removeAt moves the last
 * node into the gap and sifts it up or down. swap keeps every node's index equal to its slot, and
 * add and removeAt set or clear the node's owner. The array starts at 4 slots and doubles when
 * full.
 */
package com.raltevo.simple

// 小顶堆，低位更小，最前面。
@Suppress("unused")
open class HeapQueue<T> where T : HeapNode, T : Comparable<T> {

    @JvmField
    var items: Array<T?>? = null

    /**
     * Counts the filled slots; every slot from _size up is null.
     */
    @Volatile
    private var _size = 0

    // 返回队首元素，不移除
    @PublishedApi
    internal fun peek(): T? {
        return items?.get(0)
    }

    // 是否为空
    val isEmpty: Boolean
        get() = _size == 0

    // 移除某个节点
    @PublishedApi
    internal fun removeAt(index: Int): T {
        var i = index
        val items = items!!
        // Shrinking first makes _size the index of the last node, which is then swapped into the
        // gap.
        _size--
        if (i < _size) {
            swap(i, _size)
            var pi = (i - 1) / 2
            // Index 0 has no parent, so a node moved to the root always sifts down.
            if (i > 0 && items[i]!! < items[pi]!!) {
                swap(i, pi)
                siftUp(pi)
            } else {
                val end = _size
                while (true) {
                    val left = i * 2 + 1
                    if (left >= end) break
                    var minIdx = left
                    val right = left + 1
                    if (right < end && items[right]!! < items[left]!!) {
                        minIdx = right
                    }
                    if (items[i]!! > items[minIdx]!!) {
                        swap(i, minIdx)
                        i = minIdx
                    } else break
                }
            }
        }
        val result = items[_size]!!
        result.owner = null
        result.index = -1
        items[_size] = null
        return result
    }

    // 释放第一个节点 线程安全
    fun poll(): T? {
        return synchronized(this) {
            if (_size > 0) {
                removeAt(0)
            } else {
                null
            }
        }
    }

    // 新增一个节点，容量不足时翻倍扩容
    @PublishedApi
    internal fun add(item: T) {
        item.owner = this
        items = items ?: arrayOfNulls<HeapNode>(4) as Array<T?>
        if (_size >= items!!.size) items = items!!.copyOf(_size * 2)
        items!![_size] = item
        item.index = _size
        siftUp(_size++)
    }

    // 上浮调整
    fun siftUp(index: Int) {
        var i = index
        val items = items!!
        while (i > 0) {
            val pi = (i - 1) / 2
            if (items[pi]!! > items[i]!!) {
                swap(i, pi)
                i = pi
            } else break
        }
    }

    // 交换节点
    fun swap(i1: Int, i2: Int) {
        val items = items!!
        val iV = items[i1]!!
        val i2V = items[i2]!!
        val temp = iV
        items[i1] = i2V
        items[i2] = temp
        i2V.index = i1
        temp.index = i2
    }
}
