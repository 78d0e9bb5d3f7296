/*
 * Single-entry cache of grid divider params keyed by span count and item count; put overwrites the
 * one entry and clear empties it.
 */
package com.raltevo.simple

class SpanGridCache : TileStorage {
    var entry: CacheEntry? = null

    override fun put(spanCount: Int, itemCount: Int, grid: GridDividerParams) {
        entry = CacheEntry(spanCount, itemCount, grid)
    }

    override fun get(spanCount: Int, itemCount: Int): GridDividerParams? {
        val current = entry ?: return null
        // Both keys must match: after put(3, 10, g), get(3, 11) returns null.
        return if (current.spanCount == spanCount && current.itemCount == itemCount) {
            current.grid
        } else {
            null
        }
    }

    override fun clear() {
        entry = null
    }

    data class CacheEntry(
        val spanCount: Int,
        val itemCount: Int,
        val grid: GridDividerParams,
    )
}
