package com.raltevo.simple

import android.view.View

/** A tap on a row of a LanguageListAdapter, with the row's holder, item and position in the list. */
interface ItemClickListener {
    /**
     * position is the item's index in the adapter's list, found with indexOf, so it is -1 once the
     * item is gone.
     */
    fun onItemClick(view: View, holder: BaseViewHolder, item: Any, position: Int)

    /** Called once for each row holder the adapter creates. */
    fun bindHolder(holder: BaseViewHolder) {}
}
