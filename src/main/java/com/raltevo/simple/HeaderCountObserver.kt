package com.raltevo.simple

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

/**
 * Passes a wrapped adapter's changes on to the RecyclerView's observer of the HeaderFooterAdapter,
 * with positions moved past the header rows.
 */
class HeaderCountObserver(private val observer: AdapterDataObserver, var headerCount: Int) : AdapterDataObserver() {
    var listener: HeaderCountListener? = null

    /**
     * A full change carries no positions, so no offset applies.
     */
    override fun onChanged() = observer.onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
        observer.onItemRangeChanged(positionStart + headerCount, itemCount)

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        observer.onItemRangeChanged(positionStart + headerCount, itemCount, payload)

    /**
     * headerCount is read on each call, so changing it affects only later events.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        observer.onItemRangeInserted(positionStart + headerCount, itemCount)

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        observer.onItemRangeRemoved(positionStart + headerCount, itemCount)

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        observer.onItemRangeMoved(fromPosition + headerCount, toPosition + headerCount, itemCount)
}

/** Hears a HeaderFooterAdapter's header count for the ItemAdapter that owns it. */
class HeaderCountListener(val owner: Any)
