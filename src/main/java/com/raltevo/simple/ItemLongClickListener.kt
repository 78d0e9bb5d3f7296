/*
 * Forwards a long press on a document history row to the adapter's optional callback, passing the
 * row's binding, item and current position. It returns true, so the press counts as handled.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.database.bean.DocumentTransHistoryBean

class ItemLongClickListener(
    private val adapter: DocumentListAdapter,
    private val holder: DocumentListAdapter.DocumentHistoryViewHolder,
    private val bean: DocumentTransHistoryBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.onItemLongClick?.invoke(holder.binding, bean, holder.adapterPosition)
        return true
    }

}
