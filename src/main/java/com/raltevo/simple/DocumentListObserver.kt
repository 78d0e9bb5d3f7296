/*
 * Pushes a posted list of translation records into the fragment's adapter and shows the list
 * layout, or hides that layout when the list is empty.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocumentTransFragment

class DocumentListObserver(val fragment: DocumentTransFragment) : (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        val list = p1 as List<DocTransRecord?>
        // The adapter's old items stay in place here; only the layout is hidden.
        if (list.isEmpty()) {
            fragment.binding?.layout?.visibility = View.GONE
        } else {
            fragment.adapter?.run {
                data.clear()
                data.addAll(list)
                notifyDataSetChanged()
            }
            fragment.binding?.layout?.visibility = View.VISIBLE
        }
    }
};
