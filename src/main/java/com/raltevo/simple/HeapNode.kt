package com.raltevo.simple

/** An entry of a HeapQueue: the queue that holds it, and its slot there (-1 when out). */
interface HeapNode {
    /**
     * index means something only in the queue named here.
     */
    var owner: HeapQueue<*>?
    var index: Int
}
