/*
 * Joins text with any value's string form; a null value adds "null".
 */
package com.raltevo.simple

object StringConcat {
    @JvmStatic
    fun concat(text: String, value: Any?): String = text + value
}
