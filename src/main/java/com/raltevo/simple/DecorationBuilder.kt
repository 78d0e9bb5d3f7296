/*
 * Collects divider options and turns them, together with theme attributes, into a
 * DividerDecoration. Setters fill plain fields, and several aliases delegate to those same fields.
 * build reads the theme only for values not set here: whether to draw as space, the divider
 * drawable, start and end insets, size and tint. Each TypedArray obtained during build is recycled
 * right after its single read.
 */
package com.raltevo.simple

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import com.fondesa.recyclerviewdivider.R
import kotlin.math.roundToInt

/**
 * Used to build an instance of [ItemOffsetsDecoration].
 */
class DecorationBuilder(private val context: Context) {
    var showFirst = false
    var showLast = false
    var warnGrid = false
    var sizeProvider: DividerSizeProvider? = null

    var spaceOverride = false

    // The names the history and notice screens set.
    var asSpace by this::spaceOverride
    /**
     * These delegate to the fields above. asSpace and spaceOverride share one value, as do
     * includeEdges, showFirstDivider and showFirst, and also drawLast, showLastDivider and
     * showLast.
     */
    var showFirstDivider by this::showFirst
    var showLastDivider by this::showLast
    var includeEdges by this::showFirst
    var drawLast by this::showLast
    /**
     * An inverse view of spaceOverride, so setting drawDividers to true clears it.
     */
    var drawDividers: Boolean
        get() = !spaceOverride
        set(value) { spaceOverride = !value }

    fun size(size: Int, unit: Int) = setSize(size, unit)
    fun setSpacing(size: Int, unit: Int) = setSize(size, unit)

    @JvmOverloads
    fun setSize(size: Int,unit: Int): DecorationBuilder {
        val res = context.resources
        // Converts to pixels with the current display metrics, so 8 in dp units on a density of
        // 2.0 gives 16 px.
        val pxSize = TypedValue.applyDimension(unit, size.toFloat(), res.displayMetrics).roundToInt()
        sizeProvider = DimensionSizeProvider(context, pxSize)
        return this
    }

    fun build(): DividerDecoration {
        // A true override skips the theme. Otherwise recyclerViewDividerAsSpace decides, and it
        // defaults to false.
        val drawAsSpace = if (spaceOverride) true else context.obtainStyledAttributes(
            intArrayOf(R.attr.recyclerViewDividerAsSpace)
        ).run {
            getBoolean(0, false).also { recycle() }
        }

        // Only a message is written, and nothing at all when Logger.writer is null.
        if (warnGrid) {
            Logger.writer?.write(
                "The default ${GridDivider::class.java.simpleName} can't ensure the same size of the items in a grid with more than 1 column/row using a custom " +
                        "${DividerProvider::class.java.simpleName}, ${DividerSizeProvider::class.java.simpleName} or ${DividerCustomSizer::class.java.simpleName}."
            )
        }

        // Looks up recyclerViewDividerDrawable first, then android:listDivider. If both are
        // missing, a fully transparent ColorDrawable is used, with a warning only when dividers
        // are meant to be drawn.
        val tappedDrawable = context.obtainStyledAttributes(
            intArrayOf(R.attr.recyclerViewDividerDrawable)
        ).run {
            (getDrawable(0) ?: {
                // In case the "recyclerViewDividerDrawable" isn't found,
                // the attribute "android:listDivider" is used as fallback divider source.
                context.obtainStyledAttributes(
                    intArrayOf(android.R.attr.listDivider)
                ).run {
                    getDrawable(0).also { recycle() }
                }
            }.invoke()).also { recycle() }
        } ?: run {
            if (!drawAsSpace) {
                Logger.writer?.write(
                    "Can't render the divider without a color/drawable. Specify \"recyclerViewDividerDrawable\" or \"android:listDivider\" in the theme " +
                            "or set a color/drawable in this ${DecorationBuilder::class.java.simpleName}."
                )
            }
            ColorDrawable(0)
        }

        val dividerDrawable = DrawableDivider(tappedDrawable)

        val insetStart = context.obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerInsetStart)).run {
            getDimensionPixelSize(0, 0).also { recycle() }
        }
        val insetEnd = context.obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerInsetEnd)).run {
            getDimensionPixelSize(0, 0).also { recycle() }
        }
        // An explicit size from setSize wins. Otherwise the theme size is read with -1 as a
        // sentinel, and a missing attribute passes null to DimensionSizeProvider.
        val cachedSizeProvider = sizeProvider ?: run {
            val dividerSizeOverride = context.obtainStyledAttributes(
                intArrayOf(R.attr.recyclerViewDividerSize)
            ).run {
                getDimensionPixelSize(0, DEFAULT_SIZE_INPUT).also { recycle() }
            }.takeIf { it != DEFAULT_SIZE_INPUT }
            DimensionSizeProvider(context, dividerSizeOverride)
        }
        val tint = context.obtainStyledAttributes(
            intArrayOf(R.attr.recyclerViewDividerTint)
        ).run {
            // Only the default color of the tint list is kept, and a missing attribute gives null.
            getColorStateList(0)?.defaultColor.also { recycle() }
        }
        return DividerDecoration(
            drawAsSpace,
            dividerDrawable,
            FixedSpacingProvider(insetStart, insetEnd),
            cachedSizeProvider,
            DividerTint(tint = tint),
            DividerVisibility(showFirst, showLast, false),
            DividerMargin(false),
            SpanGridCache()
        )
    }
    companion object {
        private const val DEFAULT_SIZE_INPUT = -1
    }
}
