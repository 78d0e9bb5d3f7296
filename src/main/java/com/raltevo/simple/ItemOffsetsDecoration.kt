/*
 * Base class for RecyclerView item decorations that hooks itself into each RecyclerView and
 * adapter it is used with. The first getItemOffsets or onDraw call for a parent adds a detach
 * listener to that parent and a data observer to its adapter. Any adapter change marks decorations
 * dirty on every tracked RecyclerView, so offsets are computed again. Detaching any tracked view
 * removes all listeners and observers. Subclasses implement applyItemOffsets and drawDecorations,
 * which are called only when the adapter is non-empty and a layout manager is present.
 */
package com.raltevo.simple

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.markItemDecorationsDirty

abstract class ItemOffsetsDecoration(
    val skipDraw: Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * Each RecyclerView this decoration has seen, mapped to its detach listener;
     * invalidateAllDecorations walks these keys.
     */
    val attachListeners = mutableMapOf<RecyclerView, View.OnAttachStateChangeListener>()
    /**
     * Holds at most one adapter at a time, because registering a new adapter first unregisters
     * every earlier observer.
     */
    val adapterObservers =
        mutableMapOf<RecyclerView.Adapter<*>, RecyclerView.AdapterDataObserver>()

    open fun invalidateAllDecorations() {
        for (recycler in attachListeners.keys) {
            recycler.markItemDecorationsDirty()
        }
    }

    abstract fun applyItemOffsets(
        layoutManager: RecyclerView.LayoutManager,
        outRect: Rect,
        view: View,
        itemCount: Int,
        span: Int,
    )

    fun registerAttachListener(parent: RecyclerView) {
        if (attachListeners.containsKey(parent)) return
        // Detaching any one tracked RecyclerView tears down every registration, including those of
        // other views; each view registers again on its next getItemOffsets or onDraw.
        val listener = DetachListener {
            unregisterAdapterObservers()
            for ((rv, listener) in attachListeners) {
                rv.removeOnAttachStateChangeListener(listener)
            }
            attachListeners.clear()
        }
        attachListeners[parent] = listener
        parent.addOnAttachStateChangeListener(listener)
    }

    fun unregisterAdapterObservers() {
        for ((adapter, observer) in adapterObservers) {
            adapter.unregisterAdapterDataObserver(observer)
        }
        adapterObservers.clear()
    }

    fun registerAdapterObserver(adapter: RecyclerView.Adapter<*>) {
        if (adapterObservers.containsKey(adapter)) return
        // Example: if parent.adapter changes from A to B, A's observer is removed, so only B's
        // changes trigger invalidation.
        unregisterAdapterObservers()
        val observer = DataChangeObserver {
            invalidateAllDecorations()
        }
        adapterObservers[adapter] = observer
        adapter.registerAdapterDataObserver(observer)
    }

    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // outRect is cleared before any early return, so an item gets zero offsets when the
        // adapter, the layout manager or the adapterPositionOrNull result is missing.
        registerAttachListener(parent)
        outRect.setEmpty()
        val adapter = parent.adapter ?: return
        registerAdapterObserver(adapter)
        val itemCount = adapter.itemCount
        // An empty adapter returns here, before subclasses are called, so they never see itemCount
        // 0.
        if (itemCount == 0) return
        val layoutManager = parent.layoutManager ?: return
        val span = parent.adapterPositionOrNull(view, itemCount) ?: return
        applyItemOffsets(
            layoutManager = layoutManager,
            outRect = outRect,
            view = view,
            itemCount = itemCount,
            span = span,
        )
    }

    abstract fun drawDecorations(
        canvas: Canvas,
        parent: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        itemCount: Int,
    )

    final override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(canvas, parent, state)
        registerAttachListener(parent)
        // With skipDraw set, nothing is drawn, but the attach listener has already been
        // registered.
        if (skipDraw) return
        val adapter = parent.adapter ?: return
        registerAdapterObserver(adapter)
        val itemCount = adapter.itemCount
        if (itemCount == 0) return
        val layoutManager = parent.layoutManager ?: return
        drawDecorations(
            canvas = canvas,
            parent = parent,
            layoutManager = layoutManager,
            itemCount = itemCount,
        )
    }

    // Final so subclasses only implement the state-aware overloads.
    @Deprecated("Deprecated in Java")
    final override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, itemPosition, parent)
    }

    @Deprecated("Deprecated in Java")
    final override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        super.onDraw(canvas, parent)
    }

    /**
     * Sends every adapter notification to one callback and ignores positions, counts and payloads.
     */
    class DataChangeObserver(private val onDataChanged: () -> Unit) :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onDataChanged()
        override fun onItemRangeChanged(position: Int, itemCount: Int) = onDataChanged()
        override fun onItemRangeChanged(position: Int, itemCount: Int, payload: Any?) =
            onDataChanged()

        override fun onItemRangeInserted(position: Int, itemCount: Int) = onDataChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            onDataChanged()

        override fun onItemRangeRemoved(position: Int, itemCount: Int) = onDataChanged()
    }

    /**
     * Only detachment matters here; attaching is a no-op, so registration happens again only
     * through the decoration calls.
     */
    class DetachListener(private val onDetach: () -> Unit) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) = onDetach()
    }
}
