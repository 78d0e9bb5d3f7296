package com.raltevo.simple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.a
import com.fondesa.recyclerviewdivider.b
import com.fondesa.recyclerviewdivider.c
import kotlin.math.roundToInt

// The divider copies name one type under several names: the grid, its lines and the decoration.
typealias GridDividerParams = Grid
typealias GridLine = TableLine
typealias GridDivider = DividerDecoration

/** One item of a grid line, taking spanSize spans. */
data class TableCell(val spanSize: Int)

/**
 * The divider that starts at (originX, originY) of the grid, running in the given orientation.
 * Along the grid's lines a divider before the first line is "first" and one after the last line is
 * "last"; across the cells of a line the outer two are side dividers.
 */
class ItemDivider(val grid: Grid, val originX: Int, val originY: Int, val orientation: b) {
    private val vertical get() = grid.orientation.b()
    val separatesLines get() = orientation != grid.orientation
    private val lineIndex get() = if (vertical) originY else originX
    private val cellIndex get() = if (vertical) originX else originY
    val isFirst get() = separatesLines && lineIndex == 0
    /**
     * With 3 lines the line origins run 0 to 3, so origin 3 is the divider after the last line.
     */
    val isLast get() = separatesLines && lineIndex == grid.lines.size
    /**
     * In a line of 4 cells the dividers sit at cell index 0 to 4; 0 and 4 are the side dividers.
     */
    val isSide get() = !separatesLines && (cellIndex == 0 || cellIndex == grid.lines[lineIndex].cells.size)
}

interface SpacingProvider {
    fun getHorizontalSpacing(grid: GridDividerParams, divider: ItemDivider): Int
    fun getVerticalSpacing(grid: GridDividerParams, divider: ItemDivider): Int
}

interface DividerSizeProvider {
    fun getDividerSize(grid: Grid, divider: ItemDivider, drawable: Drawable): Int
}

/** A set size in px; else the drawable's own thickness; else 1 dp. */
class DimensionSizeProvider(private val context: Context, private val size: Int?) : DividerSizeProvider {
    override fun getDividerSize(grid: Grid, divider: ItemDivider, drawable: Drawable): Int {
        if (size != null) return size
        // A horizontal divider's thickness is the drawable's height, a vertical one's its width.
        val own = if (divider.orientation == b.HORIZONTAL) drawable.intrinsicHeight else drawable.intrinsicWidth
        // An unset intrinsic size falls back to 1 dp rounded, at least 1 px: density 2.625 gives 3
        // px, density 0.75 gives 1 px.
        return if (own > 0) own else context.resources.displayMetrics.density.roundToInt().coerceAtLeast(1)
    }
}

interface DividerProvider {
    fun getDividerDrawable(grid: Grid, divider: ItemDivider): Drawable
}

class DrawableDivider(private val drawable: Drawable) : DividerProvider {
    override fun getDividerDrawable(grid: Grid, divider: ItemDivider): Drawable = drawable
}

/** A custom sizer an app may give; the builder only names it in its grid warning. */
interface DividerCustomSizer

/** The colour dividers are tinted with, or null to draw them as they are. */
class DividerTint(val tint: Int?)

class DividerVisibility(val showFirst: Boolean, val showLast: Boolean, val showSides: Boolean) {
    /**
     * First, last and side are checked in that order. With no lines, the divider at index 0 is
     * both first and last, and showFirst decides.
     */
    fun isVisible(divider: ItemDivider): Boolean = when {
        divider.isFirst -> showFirst
        divider.isLast -> showLast
        divider.isSide -> showSides
        else -> true
    }
}

/** Whether the side dividers take room beside the items. */
class DividerMargin(val sideDividersTakeRoom: Boolean)

/**
 * Skips views with no adapter position, such as ones being removed, and positions beyond
 * itemCount, which the grid does not cover.
 */
fun RecyclerView.adapterPositionOrNull(view: View, itemCount: Int): Int? =
    getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION && it < itemCount }

/**
 * Gives each item the room of its visible dividers and draws them (unless drawn as space). An item
 * owns the divider after it on each axis, and the one before it only when it is the first there, so
 * no gap is counted twice.
 */
class DividerDecoration(
    asSpace: Boolean,
    private val drawableProvider: DividerProvider,
    private val insetProvider: SpacingProvider,
    private val sizeProvider: DividerSizeProvider,
    private val tintProvider: DividerTint,
    private val visibilityProvider: DividerVisibility,
    private val margin: DividerMargin,
    private val cache: TileStorage,
) : ItemOffsetsDecoration(asSpace) {

    /**
     * The cached grids go too; otherwise a changed span lookup with the same counts would keep the
     * old lines.
     */
    override fun invalidateAllDecorations() {
        cache.clear()
        super.invalidateAllDecorations()
    }

    /**
     * Grids are cached by span count and item count only. A change in span sizes shows up only
     * after invalidateAllDecorations.
     */
    private fun grid(layoutManager: RecyclerView.LayoutManager, itemCount: Int): Grid {
        val gridManager = layoutManager as? GridLayoutManager
        // A layout manager that is not a grid counts as one span, so each item is a line of its
        // own.
        val spanCount = gridManager?.spanCount ?: 1
        cache.get(spanCount, itemCount)?.let { return it }
        val orientation = if ((layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) b.HORIZONTAL else b.VERTICAL
        val direction = if (layoutManager.layoutDirection == View.LAYOUT_DIRECTION_RTL) a.RIGHT_TO_LEFT else a.LEFT_TO_RIGHT
        val lines = mutableListOf<GridLine>()
        var cells = mutableListOf<TableCell>()
        var used = 0
        for (position in 0 until itemCount) {
            val span = gridManager?.spanSizeLookup?.getSpanSize(position) ?: 1
            // With 3 spans and spans 2, 2, 1 the lines are [2] and [2, 1]. The emptiness check
            // puts a span wider than the grid alone on its own line instead of making an empty
            // one.
            if (used + span > spanCount && cells.isNotEmpty()) {
                lines += GridLine(cells)
                cells = mutableListOf()
                used = 0
            }
            cells += TableCell(span)
            used += span
        }
        if (cells.isNotEmpty()) lines += GridLine(cells)
        return Grid(spanCount, orientation, direction, lines).also { cache.put(spanCount, itemCount, it) }
    }

    /** The visible dividers the item at position owns, with their sizes. */
    private fun ownedDividers(grid: Grid, position: Int): List<Triple<c, ItemDivider, Int>> =
        grid.buildDividerMap(position).mapNotNull { (side, divider) ->
            val before = side == c.START || side == c.TOP
            // A start or top divider is owned only at x or y 0. Elsewhere it is the previous
            // item's end or bottom divider, so the gap is counted once.
            val index = if (divider.orientation == b.VERTICAL) divider.originX else divider.originY
            // Hidden dividers, and side dividers that take no room, get neither room nor drawing.
            val owned = (!before || index == 0) && visibilityProvider.isVisible(divider) &&
                (!divider.isSide || margin.sideDividersTakeRoom)
            if (!owned) return@mapNotNull null
            val drawable = drawableProvider.getDividerDrawable(grid, divider)
            Triple(side, divider, sizeProvider.getDividerSize(grid, divider, drawable))
        }

    private fun Drawable.drawAt(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        setBounds(left, top, right, bottom)
        draw(canvas)
    }

    /**
     * In right-to-left layouts START and END swap, so the room lands on the physical right or
     * left; TOP and BOTTOM never change.
     */
    private fun physical(side: c, grid: Grid): c = when {
        grid.layoutDirection != a.RIGHT_TO_LEFT -> side
        side == c.START -> c.END
        side == c.END -> c.START
        else -> side
    }

    override fun applyItemOffsets(
        layoutManager: RecyclerView.LayoutManager,
        outRect: Rect,
        view: View,
        itemCount: Int,
        span: Int,
    ) {
        val grid = grid(layoutManager, itemCount)
        for ((side, _, size) in ownedDividers(grid, span)) {
            when (physical(side, grid)) {
                // Sizes are added to outRect, so room set by anything else on it stays.
                c.START -> outRect.left += size
                c.TOP -> outRect.top += size
                c.END -> outRect.right += size
                c.BOTTOM -> outRect.bottom += size
            }
        }
    }

    override fun drawDecorations(
        canvas: Canvas,
        parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        itemCount: Int,
    ) {
        val grid = grid(layoutManager, itemCount)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.adapterPositionOrNull(child, itemCount) ?: continue
            // Translation is added so dividers follow items while they animate.
            val left = child.left + child.translationX.roundToInt()
            val top = child.top + child.translationY.roundToInt()
            val right = left + child.width
            val bottom = top + child.height
            for ((side, divider, size) in ownedDividers(grid, position)) {
                val drawable = drawableProvider.getDividerDrawable(grid, divider)
                // The tint is set on the provider's drawable itself; DrawableDivider hands the
                // same drawable to every divider.
                tintProvider.tint?.let { drawable.setTint(it) }
                // The two spacings shorten the divider at its start and end along the item's edge,
                // whichever side it is on.
                val start = insetProvider.getHorizontalSpacing(grid, divider)
                val end = insetProvider.getVerticalSpacing(grid, divider)
                when (physical(side, grid)) {
                    // Dividers are drawn outside the item, in the room the offsets reserved: a
                    // start divider spans size px left of the item's left edge.
                    c.START -> drawable.drawAt(canvas, left - size, top + start, left, bottom - end)
                    c.TOP -> drawable.drawAt(canvas, left + start, top - size, right - end, top)
                    c.END -> drawable.drawAt(canvas, right, top + start, right + size, bottom - end)
                    c.BOTTOM -> drawable.drawAt(canvas, left + start, bottom, right - end, bottom + size)
                }
            }
        }
    }
}
