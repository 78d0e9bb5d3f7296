/*
 * Stateless helpers that do not depend on each other, except that checkRangeBounds builds its
 * messages through outOfBoundsMessage. They cover channel selection, identifier lookup through
 * OaidHelper, reading /proc command lines, binary search over Job2, running a suspend block with
 * thread-local context, and index validation.
 */
package com.raltevo.simple

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function1

object MiscUtils {
    /**
     * Picks the channel class from capacity and onBufferOverflow and hands onUndeliveredElement to
     * whichever one is built. Example: capacity 5 with SUSPEND gives BufferedChannel(5, SUSPEND,
     * ...), but capacity 1 with DROP_OLDEST gives a ConflatedChannel.
     */
    fun <E> createChannel(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND, onUndeliveredElement: Function1<E, Unit>? = null): Channel<E> {
        if (capacity != 0) {
            if (capacity != -1) {
                return if (capacity == Int.MAX_VALUE) {
                    UnlimitedChannel(onUndeliveredElement)
                } else {
                    if (capacity == -2) {
                        // 挂起策略使用默认容量，其他策略容量为1
                        return BufferedChannel(if (onBufferOverflow === BufferOverflow.SUSPEND) Channel.Factory.defaultCapacity else 1, onBufferOverflow, onUndeliveredElement)
                    }
                    if (capacity == 1 && onBufferOverflow === BufferOverflow.DROP_OLDEST)
                        ConflatedChannel(onUndeliveredElement)
                    else
                        BufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
                }
            } else {
                // Capacity -1 accepts only SUSPEND; any other policy throws
                // IllegalArgumentException before a channel is created.
                if (onBufferOverflow !== BufferOverflow.SUSPEND) throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                return ConflatedChannel(onUndeliveredElement)
            }
        } else {
            // Zero capacity gives a rendezvous channel under SUSPEND; any other policy gets a
            // BufferedChannel with one slot.
            if (onBufferOverflow === BufferOverflow.SUSPEND) {
                return RendezvousChannel(onUndeliveredElement)
            }
            return BufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
    }
    /**
     * Returns OaidHelper.oaid when it is already set. When the helper is supported but the value
     * is unknown, the method starts a query, registers a content observer and reads oaid again. It
     * returns null when the helper is unsupported or oaid is still unset after that.
     */
    fun getOaid(context: Context):String?{
        val helper = OaidHelper.getInstance(context)
        var s: String? = null
        if (OaidHelper.isSupported) {
            s = OaidHelper.oaid
            if (s == null) {
                helper.queryId(0, null)
                // The null check keeps repeated calls from registering a second observer on the
                // content URI.
                if (OaidHelper.oaidObserver == null) {
                    val appContext = OaidHelper.appContext
                    OaidHelper.oaidObserver = OaidContentObserver(OaidHelper.client, 0, null)
                    appContext.contentResolver
                        .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, OaidHelper.oaidObserver)
                }
                s = OaidHelper.oaid
            }
        }
        return s
    }
    /**
     * Returns null when the params are not margin params, including when the view has no layout
     * params yet.
     */
    fun getMarginLayoutParams(view: View): ViewGroup.MarginLayoutParams? {
        val layoutParams = view.layoutParams
        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else null
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims characters at or below space, which
     * also strips trailing NUL separators. Returns null for an empty file or when an IOException,
     * such as a missing file, is caught.
     */
    fun readProcessCmdline(pid: Int): String? {
        var process: String? = null
        try {
            process = BufferedReader(FileReader("/proc/$pid/cmdline")).use { bufferedReader ->
                var name = bufferedReader.readLine()
                if (!TextUtils.isEmpty(name)) {
                    name = name.trim { it <= ' ' }
                }
                name
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return process
    }
    /**
     * Binary search for index + 1 in indices, bounded by items.size; indices must be ascending.
     * Example: indices [2, 5, 9] and index 4 look for 5 and return 1. Index 5 looks for 6, ends
     * with first = 2 and returns (-3).inv() = 2.
     */
    fun Job2.binarySearchIndex(index: Int): Int {
        val difference = index + 1
        var first = 0
        var last = items.size - 1
        while (first <= last) {
            val middle = (first + last) ushr 1 // safe from overflows
            val middleVal = indices[middle]

            when {
                middleVal < difference -> first = middle + 1
                middleVal > difference -> last = middle - 1
                else -> return middle // key found
            }
        }
        // 未找到时返回插入位置
        return (-first - 1).inv()
    }

    /**
     * Installs the context's thread-local values, starts block without dispatch and restores the
     * previous values in finally. They therefore revert once block returns, throws or first
     * suspends. Returns block's result directly when it completes without suspending; otherwise
     * returns the suspension marker, and the wrapped continuation resumes the caller later.
     */
    suspend fun <T, V> withThreadLocalContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val threadLocalScope = ThreadLocalContextHelper.update(context, countOrElement)
            try {
                block.startCoroutineUninterceptedOrReturn(value, ContextBoundContinuation(continuation, context))
            } finally {
                ThreadLocalContextHelper.restore(context, threadLocalScope)
            }
        }

    /**
     * Accepts 0 <= index < size and returns index unchanged. A negative size with a non-negative
     * index throws IllegalArgumentException instead. Example: index 3 with size 3 gives "index (3)
     * must be less than size (3)".
     */
    fun checkElementIndex(index: Int, size: Int, desc: String): Int {
        when {
            index < 0 || index >= size -> {
                throw IndexOutOfBoundsException(when {
                    index < 0 -> LenientFormatter.format("%s (%s) must not be negative", "index", index)
                    size < 0 -> throw IllegalArgumentException(StringHelper.concat("negative size: ", size))
                    else -> LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
                })
            }
        }
        return index
    }
    /**
     * Accepts 0 <= startIndex <= endIndex <= size; the message reports the first failing check,
     * start first. Example: start 6, end 6, size 5 fails on endIndex but reports "start index (6)
     * must not be greater than size (5)". Start 3, end 1 gives the ordering message.
     */
    fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
            throw IndexOutOfBoundsException(when {
                startIndex < 0 || startIndex > size -> outOfBoundsMessage(startIndex, size, "start index")
                endIndex < 0 || endIndex > size -> outOfBoundsMessage(endIndex, size, "end index")
                else -> LenientFormatter.format("end index (%s) must not be less than start index (%s)", endIndex, startIndex)
            })
        }
    }
    /**
     * Builds the message for one bound named by desc; a negative size throws
     * IllegalArgumentException instead of returning text.
     */
    fun outOfBoundsMessage(index: Int, size: Int, desc: String): String = when {
        index < 0 -> LenientFormatter.format("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException(StringHelper.concat("negative size: ", size))
        else -> LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
