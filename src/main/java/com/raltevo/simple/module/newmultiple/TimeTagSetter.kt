/*
 * Stores each string it receives into the shared ref, overwriting any earlier value.
 */
package com.raltevo.simple.module.newmultiple

import kotlin.jvm.internal.Ref

class TimeTagSetter(private val ref: Ref.ObjectRef<String>) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        ref.element = p1
    }
}
