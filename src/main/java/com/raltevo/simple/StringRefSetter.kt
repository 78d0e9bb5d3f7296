/*
 * Callback that stores each received string in the shared ObjectRef's element.
 */
package com.raltevo.simple

import kotlin.jvm.internal.Ref

class StringRefSetter(private val result: Ref.ObjectRef<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        result.element = value
    }
}
