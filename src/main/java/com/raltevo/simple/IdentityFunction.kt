/*
 * Shared function object that returns its argument unchanged, null included.
 */
package com.raltevo.simple

public class IdentityFunction : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        return value
    }

    public companion object {
        @JvmField
        public val instance: IdentityFunction = IdentityFunction()
    }
}
