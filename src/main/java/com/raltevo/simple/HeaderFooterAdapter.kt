/*
 * Wraps an inner RecyclerView adapter and shows fixed header views before its items and footer
 * views after them. Positions run headers first, then inner items shifted by the header count,
 * then footers. Header and footer view types are their SparseArray keys, so onCreateViewHolder can
 * find a fixed view by type before falling back to the inner adapter. The first registered
 * observer is wrapped in a HeaderCountObserver on the inner adapter, and syncHeaderCount keeps its
 * header count and its ItemAdapter's count current. Grid and staggered layouts give headers and
 * footers the full row width.
 */
package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class HeaderFooterAdapter(
    val innerAdapter: Adapter<ViewHolder>
) : Adapter<ViewHolder>() {
    var dataObserver: HeaderCountObserver? = null
    val footerViews = SparseArrayCompat<View>()
    /**
     * Header or footer types also listed here are not forced to full grid width; they use the
     * original span lookup instead.
     */
    val fullSpanViews = SparseArrayCompat<View>()
    val headerViews = SparseArrayCompat<View>()
    /**
     * Read only in onAttachedToRecyclerView, so it must be set before attaching to keep the layout
     * manager's own span lookup.
     */
    var enableSpanLookup = true

    fun addHeaderView(view: View) {
        // Adding the same view instance twice is ignored, so keys stay in insertion order: the
        // first header gets 64 and the second gets 65.
        if (headerViews.containsValue(view)) {
            return
        }

        // header view types start at 64
        headerViews.put(headerViews.size() + 64, view)
        syncHeaderCount()
    }

    fun isHeaderPosition(position: Int): Boolean {
        return position < getHeaderCount()
    }

    fun clearHeaders() {
        // Size is read before clearing, so the removal notice covers the positions the headers
        // held.
        val len = headerViews.size()
        headerViews.clear()
        syncHeaderCount()
        notifyItemRangeRemoved(0, len)
        fullSpanViews.clear()
    }

    open fun getHeaderCount(): Int {
        return headerViews.size()
    }

    fun getInnerItemCount(): Int {
        return innerAdapter.itemCount
    }

    /**
     * With 2 headers and 10 inner items, positions 12 and up count as footers.
     */
    fun isFooterPosition(position: Int): Boolean {
        val start = (getHeaderCount() + getInnerItemCount())
        return position >= start
    }

    public override fun getItemCount(): Int {
        val headerCount = getHeaderCount() + footerViews.size()
        return getInnerItemCount() + headerCount
    }

    /**
     * With 2 headers, 10 inner items and 1 footer, position 1 gives key 65, position 12 gives
     * footerViews.keyAt(0), and position 5 asks the inner adapter about position 3.
     */
    public override fun getItemViewType(position: Int): Int {
        if (position < getHeaderCount()) {
            return headerViews.keyAt(position)
        }

        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount())
        }

        return innerAdapter.getItemViewType(position - getHeaderCount())
    }

    /**
     * Does nothing until registerAdapterDataObserver has created dataObserver. The casts throw
     * ClassCastException if the listener isn't a HeaderCountListener or its owner isn't an
     * ItemAdapter.
     */
    fun syncHeaderCount() {
        val observer = dataObserver
        if (observer == null) {
            return
        }

        val headerCount = getHeaderCount()
        observer.headerCount = headerCount
        val listener = observer.listener
        if (listener != null) {
            val itemAdapter = (listener as HeaderCountListener).owner as ItemAdapter
            itemAdapter.headerCount = headerCount
        }
    }

    public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        innerAdapter.onAttachedToRecyclerView(recyclerView)
        if (!enableSpanLookup) {
            return
        }

        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        }

        // The previous lookup is kept so that inner items still get their own span sizes after the
        // replacement.
        val originalSpanSizeLookup = layoutManager.spanSizeLookup
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = getItemViewType(position)
                if (fullSpanViews[itemViewType] == null && (headerViews[itemViewType] != null || footerViews[itemViewType] != null)) {
                    return layoutManager.spanCount
                }

                // The inner position is shifted back by the header count, so position 5 with 2
                // headers asks the original lookup about 3.
                return originalSpanSizeLookup.getSpanSize(position - getHeaderCount())
            }
        }

        layoutManager.spanSizeLookup = spanSizeLookup
    }

    public override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Header and footer holders wrap ready-made views, so they need no binding.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return
        }

        innerAdapter.onBindViewHolder(viewHolder, position - getHeaderCount())
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Header types are checked before footer types; only an unknown type reaches the inner
        // adapter.
        var view = headerViews.get(viewType)
        if (view != null) {
            return FixedViewHolder(view)
        }

        val view2 = footerViews.get(viewType)
        if (view2 != null) {
            return FixedViewHolder(view2)
        }

        return innerAdapter.onCreateViewHolder(viewGroup, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        innerAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    public override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.getLayoutPosition()
        // In a staggered grid, header and footer items are stretched across all spans; other
        // layout params are left unchanged.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams !is StaggeredGridLayoutManager.LayoutParams) {
                return
            }

            layoutParams.isFullSpan = true
        }
    }

    public override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        // Only the first observer gets a HeaderCountObserver on the inner adapter; later observers
        // are registered on this adapter alone.
        if (dataObserver == null) {
            val headerCount = getHeaderCount()
            val headerCountObserver = HeaderCountObserver(
                observer,
                headerCount
            )

            dataObserver = headerCountObserver
            innerAdapter.registerAdapterDataObserver(headerCountObserver)
        }
    }

    public override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        // Removing any observer unregisters the wrapper from the inner adapter and resets
        // dataObserver, so the next registration builds a new one.
        val headerCountObserver = dataObserver
        if (headerCountObserver != null) {
            innerAdapter.unregisterAdapterDataObserver(headerCountObserver)
            dataObserver = null
        }
    }

    /**
     * Holds a header or footer view as it was given.
     */
    open class FixedViewHolder(
        view: View
    ) : ViewHolder(view)
}
