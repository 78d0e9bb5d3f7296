/*
 * Writes each received string into the wrapped reference's element.
 */
package com.raltevo.simple

import kotlin.jvm.internal.Ref

class AssignStringAction(val target: Ref.ObjectRef<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        target.element = value
    }
}
