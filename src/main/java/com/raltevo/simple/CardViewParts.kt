/*
 * Provides the contract between a card view and the delegate that styles it, and the drawable that
 * paints the card. Each delegate method takes the CardViewProvider it acts on.
 * CardBackgroundDrawable draws the shadow band, then the rounded card, inside bounds inset by
 * maxShadowSize on the sides and 1.5 times it at top and bottom. getPadding reports those same
 * insets, so content stays inside the painted card.
 */
package com.raltevo.simple

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil
import kotlin.math.cos

/** The card a CardViewDelegate works on. */
interface CardViewProvider {
    val cardBackground: Drawable?
    fun setMinWidthHeightInternal(width: Int, height: Int)
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}

/** How a card keeps its background, corner radius, elevation and padding. */
interface CardViewDelegate {
    fun initialize(
        cardView: CardViewProvider, context: Context, colorStateList: ColorStateList?, radius: Float,
        elevation: Float, maxElevation: Float, contentPaddingLeft: Int, contentPaddingTop: Int, contentPaddingRight: Int,
    )
    fun getCardDrawable(cardView: CardViewProvider): CardBackgroundDrawable
    fun setRadius(cardView: CardViewProvider, radius: Float)
    fun getRadius(cardView: CardViewProvider): Float
    fun setElevation(cardView: CardViewProvider, elevation: Float)
    fun getElevation(cardView: CardViewProvider): Float
    fun setMaxElevation(cardView: CardViewProvider, maxElevation: Float)
    fun getMaxElevation(cardView: CardViewProvider): Float
    fun getMinWidth(cardView: CardViewProvider): Float
    fun getMinHeight(cardView: CardViewProvider): Float
    fun updatePadding(cardView: CardViewProvider)
    fun onPreventCornerOverlap(cardView: CardViewProvider)
    fun setBackgroundColor(cardView: CardViewProvider, list: ColorStateList?)
    fun getBackgroundColor(cardView: CardViewProvider): ColorStateList
}

/**
 * A card background: a rounded rectangle in the card colour over a soft shadow band of
 * shadowSize, with room for the largest shadow (maxShadowSize) kept as padding.
 */
class CardBackgroundDrawable(
    val cardView: CardViewProvider,
    resources: Resources,
    var color: ColorStateList?,
    var cornerRadius: Float,
    shadowSize: Float,
    maxShadowSize: Float,
    contentPaddingLeft: Int,
    contentPaddingTop: Int,
    contentPaddingRight: Int,
) : Drawable() {
    var shadowSize = shadowSize
        private set
    var maxShadowSize = maxShadowSize
        private set
    /** Pad for the corners too (the card's preventCornerOverlap). */
    var cardPadding = true
    var dirty = true
    /**
     * Holds one dp expressed in pixels, which is the display density.
     */
    val insetPadding = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x22000000 }
    private val cardRect = RectF()

    /**
     * A negative maxShadow becomes 0, both sizes round up to whole pixels, and shadow is clamped
     * to the new maximum. For example, (5.2f, 4.5f) gives maxShadowSize 5 and shadowSize 5.
     */
    fun setShadowSize(shadow: Float, maxShadow: Float) {
        maxShadowSize = ceil(maxOf(maxShadow, 0f))
        shadowSize = ceil(shadow.coerceIn(0f, maxShadowSize))
        dirty = true
        invalidateSelf()
    }

    /**
     * Measures the gap between a rounded corner and its square corner along the diagonal, 1 − cos
     * 45° ≈ 0.293 of the radius. For example, radius 10 gives about 2.93 px, and the gap is 0 when
     * cardPadding is false.
     */
    private fun cornerPadding() = if (cardPadding) ((1 - cos(Math.toRadians(45.0))) * cornerRadius).toFloat() else 0f

    override fun getPadding(padding: Rect): Boolean {
        // For example, maxShadowSize 4 and radius 10 give vertical padding ceil(6 + 2.93) = 9 and
        // horizontal padding ceil(4 + 2.93) = 7.
        val vertical = ceil(maxShadowSize * 1.5f + cornerPadding()).toInt()
        val horizontal = ceil(maxShadowSize + cornerPadding()).toInt()
        padding.set(horizontal, vertical, horizontal, vertical)
        return true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Insetting by the maximum shadow rather than the current one keeps the card the same size
        // while shadowSize changes.
        cardRect.set(b.left + maxShadowSize, b.top + maxShadowSize * 1.5f, b.right - maxShadowSize, b.bottom - maxShadowSize * 1.5f)
        if (shadowSize > 0) {
            // The shadow extends half shadowSize past each side and a full shadowSize below, with
            // its corner radius grown to match, so it shows mostly under the card.
            canvas.drawRoundRect(
                cardRect.left - shadowSize / 2, cardRect.top, cardRect.right + shadowSize / 2, cardRect.bottom + shadowSize,
                cornerRadius + shadowSize / 2, cornerRadius + shadowSize / 2, shadowPaint,
            )
        }
        // Uses the colour for the current state, falling back to the list's default, or white when
        // no list is set.
        paint.color = color?.getColorForState(state, color!!.defaultColor) ?: Color.WHITE
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, paint)
        dirty = false
    }

    override fun isStateful() = color?.isStateful == true

    /**
     * Redraws on any state change but reports a change only when the colour list is stateful.
     */
    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return isStateful
    }

    /**
     * Alpha reaches both paints, while setColorFilter changes only the card paint, so the shadow
     * is drawn without the filter.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        shadowPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
