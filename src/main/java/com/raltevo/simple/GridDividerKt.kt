/*
 * Finds the grid line and the cell within it that hold an adapter position, then builds the four
 * dividers around that cell, keyed by side.
 */
package com.raltevo.simple

import com.fondesa.recyclerviewdivider.b
import com.fondesa.recyclerviewdivider.c
import java.util.EnumMap

/**
 * Walks the lines in order and adds up their cell counts until the running total passes the
 * position; if the grid holds fewer items, it throws IndexOutOfBoundsException.
 */
fun GridDividerParams.buildDividerMap(
    childAdapterPosition: Int,
): EnumMap<c, ItemDivider> {
    var line: Int = -1
    var cellCount: Int = 0
    val gridLines = this.lines

    // When orientation.b() holds, the cell index is the first coordinate and the line is the
    // second; otherwise they are swapped. END adds one to the first coordinate and BOTTOM adds one
    // to the second.
    fun GridDividerParams.buildDividerMap0(line: Int, cellCount: Int): EnumMap<c, ItemDivider> {
        val map = EnumMap<c, ItemDivider>(com.fondesa.recyclerviewdivider.c::class.java)
        if (this.orientation.b()) {
            map[c.START] = ItemDivider(this, cellCount, line, b.VERTICAL)
            map[c.TOP] = ItemDivider(this, cellCount, line, b.HORIZONTAL)
            map[c.END] = ItemDivider(this, cellCount + 1, line, b.VERTICAL)
            map[c.BOTTOM] = ItemDivider(this, cellCount, line + 1, b.HORIZONTAL)
        } else {
            map[c.START] = ItemDivider(
                this,
                line, cellCount,
                b.VERTICAL
            )
            map[c.TOP] = ItemDivider(
                this, line, cellCount,
                b.HORIZONTAL
            )
            map[c.END] = ItemDivider(
                this, line + 1, cellCount,
                b.VERTICAL
            )
            map[c.BOTTOM] = ItemDivider(
                this,
                line, cellCount + 1,
                b.HORIZONTAL
            )
        }

        return map
    }

    for (nextItem in gridLines) {
        line += 1
        // Stops the line counter from silently wrapping past Int.MAX_VALUE.
        if (line < 0) {
            throw ArithmeticException("Index overflow has happened.")
        }

        val cells = nextItem.cells.size
        cellCount += cells
        if (cellCount > childAdapterPosition) {
            return buildDividerMap0(line, childAdapterPosition - cellCount + cells)
        }
    }

    throw IndexOutOfBoundsException("The grid doesn't contain the item at position $childAdapterPosition.")
}
