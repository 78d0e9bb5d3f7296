/*
 * Wires each history row. A tap on the row root is handed to ItemClickListener2. A tap on the
 * delete text launches deleteHistoryItem in the activity's lifecycleScope, so a pending delete is
 * cancelled when the activity is destroyed. onItemClick does nothing, because all handling comes
 * from the listeners set here.
 */
package com.raltevo.simple.module.document

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.BaseViewHolder
import com.raltevo.simple.ItemClickListener
import com.raltevo.simple.ItemClickListener2
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.universal.translator.R
import kotlinx.coroutines.launch

class HistoryItemBinder(
    private val activity: DocumentTranslationHistoryActivity
) : ItemClickListener {

    /**
     * Runs for each bound holder; setOnClickListener replaces any earlier listener, so rebinding
     * does not stack handlers.
     */
    override fun bindHolder(holder: BaseViewHolder) {
        val itemRoot: ViewGroup = holder.getView(R.id.cl_item_root) as ConstraintLayout
        // Opens the row's result; the bean is read at click time, so a recycled holder gives its
        // current item.
        itemRoot.setOnClickListener(ItemClickListener2(holder, activity))
        (holder.getView(R.id.tv_delete) as TextView).setOnClickListener {
            activity.lifecycleScope.launch {
                deleteHistoryItem(holder, activity)
            }
        }
    }

    override fun onItemClick(
        view: View, holder: BaseViewHolder, item: Any, position: Int
    ) {
    }

}
