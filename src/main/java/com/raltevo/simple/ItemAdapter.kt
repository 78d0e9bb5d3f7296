package com.raltevo.simple

import androidx.annotation.LayoutRes

/** A list row's holder, under the name the row binders use. */
typealias ItemViewHolder = BaseViewHolder

/**
 * Shows one item type of a LanguageListAdapter: the row layout it inflates and how an item fills
 * a row. headerCount is the number of header rows a HeaderFooterAdapter puts before the list.
 */
abstract class ItemAdapter(@LayoutRes val layoutId: Int) {
    /**
     * Starts at 0, for a list with no header rows before it.
     */
    var headerCount = 0

    abstract fun bindItem(holder: ItemViewHolder, bean: Any?, position: Int)
}
