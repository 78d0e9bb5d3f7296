/*
 * Reusable two-argument function object that compares its arguments with Kotlin's null-safe ==,
 * shared through one instance.
 */
package com.raltevo.simple

public class AreEqualFunction : Function2<Any?, Any?, Boolean> {
    public override fun invoke(p1: Any?, p2: Any?): Boolean {
        return p1 == p2
    }

    public companion object {
        @JvmField
        public val instance: AreEqualFunction = AreEqualFunction()
    }
}
