/*
 * Inline value wrapper around one list of TableCell, printed as Line(cells=...).
 */
package com.raltevo.simple

import kotlin.jvm.JvmInline

@JvmInline
value class TableLine(val cells: List<TableCell>) {

    override fun toString(): String = "Line(cells=$cells)"
}
