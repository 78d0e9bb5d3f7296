/*
 * Value type grouping a span count, orientation, layout direction and grid lines, compared by
 * value.
 */
package com.raltevo.simple

data class Grid(
    val spanCount: Int,
    val orientation: com.fondesa.recyclerviewdivider.b,
    val layoutDirection: com.fondesa.recyclerviewdivider.a,
    val lines: List<GridLine>
)
