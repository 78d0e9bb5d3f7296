/*
 * Wraps a channel-style result in which a Failed instance marks failure and a Closed instance also
 * carries the closing cause. Any other value counts as success.
 */
package com.raltevo.simple

import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
internal value class FlowResult<out T>(@PublishedApi internal val value: Any?) {
    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(
        @JvmField val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = StringBuilderFactory.create("Closed(").append(cause).append(')').toString()
    }

    companion object {
        val FAILED = Failed()

        /**
         * A Closed with a cause rethrows that cause. Any other Failed, including Closed(null),
         * throws IllegalStateException, and any other value is returned unchanged.
         */
        fun getOrThrow(result: Any?): Any? {
            if (result is Failed) {
                if (result is Closed) {
                    result.cause?.let { throw it }
                }
                throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $result")
            }
            return result
        }
    }

    override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"


}
