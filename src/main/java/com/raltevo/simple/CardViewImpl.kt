/*
 * Drives a card view's look through a CardBackgroundDrawable held as the view's background.
 * Radius, elevation and color are read from and written to that drawable, and each change that
 * affects geometry ends in updatePaddingInternal. That step recomputes the view's minimum width
 * and height from the drawable's shadow size, corner radius and inset padding, then passes the
 * drawable's padding to the view as shadow padding. initialize must run first, because the other
 * methods fetch the drawable through getCardDrawable, which throws when no background is set.
 */
package com.raltevo.simple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.RectF
import com.meetsl.scardview.SCardView
import kotlin.math.ceil
import kotlin.math.max

internal open class CardViewImpl : CardViewDelegate {

    private val tempRect = RectF()

    override fun getMaxElevation(cardView: CardViewProvider): Float {
        return getCardDrawable(cardView).maxShadowSize
      }

    override fun setMaxElevation(cardView: CardViewProvider, maxElevation: Float) {
        getCardDrawable(cardView).setShadowSize(maxElevation, getCardDrawable(cardView).maxShadowSize)
    }

    override fun getRadius(cardView: CardViewProvider): Float {
        return getCardDrawable(cardView).cornerRadius
    }

    /**
     * Throws when the view has no background, and a background of another type fails the cast with
     * a ClassCastException.
     */
    override fun getCardDrawable(cardView: CardViewProvider): CardBackgroundDrawable {
        return (cardView.cardBackground ?: throw TypeCastException("null cannot be cast to non-null type com.meetsl.scardview.SRoundRectDrawableWithShadow")) as CardBackgroundDrawable
    }

    override fun setBackgroundColor(cardView: CardViewProvider, list: ColorStateList?) {
        getCardDrawable(cardView).apply {
            color = list
            invalidateSelf()
        }
    }

    override fun getElevation(cardView: CardViewProvider): Float {
        return getCardDrawable(cardView).shadowSize
    }

    override fun setElevation(cardView: CardViewProvider, elevation: Float) {
        getCardDrawable(cardView).setShadowSize(getCardDrawable(cardView).shadowSize, elevation)
        updatePaddingInternal(cardView)
    }

    override fun setRadius(cardView: CardViewProvider, radius: Float) {
        val cardDrawable = getCardDrawable(cardView)
        if (radius < 0)
            throw IllegalArgumentException("Invalid radius $radius. Must be >= 0")
        // Rounds to the nearest whole pixel by adding 0.5 and truncating, so 3.4 becomes 3 and 3.5
        // becomes 4.
        val roundedRadius = radius.plus(0.5f).toInt().toFloat()
        // The drawable is rewritten and redrawn only when the rounded value changes, but padding
        // is refreshed either way.
        if (cardDrawable.cornerRadius != roundedRadius) {
            cardDrawable.cornerRadius = roundedRadius
            cardDrawable.dirty = true
            cardDrawable.invalidateSelf()
        }
        updatePaddingInternal(cardView)
    }

    override fun getBackgroundColor(cardView: CardViewProvider): ColorStateList {
        return getCardDrawable(cardView).color!!
      }

    override fun initialize(
        cardView: CardViewProvider,
        context: Context,
        colorStateList: ColorStateList?,
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        contentPaddingLeft: Int,
        contentPaddingTop: Int,
        contentPaddingRight: Int,
    ) {
        val resources = context.resources
        val cardBgDrawable =
            CardBackgroundDrawable(
                cardView,
                resources,
                colorStateList,
                radius,
                elevation,
                maxElevation,
                contentPaddingLeft,
                contentPaddingTop,
                contentPaddingRight
            )
        cardView as SCardView.a
        cardBgDrawable.cardPadding = cardView.a()
        cardBgDrawable.invalidateSelf()
        cardView.a = cardBgDrawable
        cardView.`this$0`.setBackgroundDrawable(cardBgDrawable)
        // Runs last, so the minimum size and shadow padding come from the drawable after its
        // padding is set and it is attached.
        updatePaddingInternal(cardView)
    }

    override fun updatePadding(cardView: CardViewProvider) {
        val cardDrawable = getCardDrawable(cardView)
        cardView as SCardView.a
        cardDrawable.cardPadding = cardView.a()
        cardDrawable.invalidateSelf()
        updatePaddingInternal(cardView)
    }

    override fun onPreventCornerOverlap(cardView: CardViewProvider) {}

    override fun getMinHeight(cardView: CardViewProvider): Float {
        // Vertical shadow counts 1.5 times. With maxShadowSize 4, cornerRadius 8 and insetPadding
        // 2 this gives max(4, 3 + 10) * 2 + (6 + 2) * 2 = 42.
        return getCardDrawable(cardView).run {
            (max(maxShadowSize, maxShadowSize * 1.5f / 2 + (cornerRadius + insetPadding)) * 2 + (maxShadowSize * 1.5f + insetPadding) * 2)
        }
    }

    override fun getMinWidth(cardView: CardViewProvider): Float {
        // Uses the same shape as the height but without the 1.5 factor, so the values above give
        // max(4, 2 + 10) * 2 + (4 + 2) * 2 = 36.
        return getCardDrawable(cardView).run {
            (max(maxShadowSize, maxShadowSize / 2 + (cornerRadius + insetPadding)) * 2 + (maxShadowSize + insetPadding) * 2)
        }
    }

    fun updatePaddingInternal(cardView: CardViewProvider) {
        val rect = Rect()
        getCardDrawable(cardView).getPadding(rect)
        // Sizes are rounded up, so a fractional 41.2 still reserves 42 pixels.
        cardView.setMinWidthHeightInternal(ceil(getMinWidth(cardView)).toInt(), ceil(getMinHeight(cardView)).toInt())
        cardView.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom)
    }
}
