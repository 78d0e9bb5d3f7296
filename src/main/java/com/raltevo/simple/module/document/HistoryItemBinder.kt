package com.raltevo.simple.module.document

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.BaseViewHolder
import com.raltevo.simple.ItemClickListener
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.universal.translator.R
import kotlinx.coroutines.launch

/**
 * Wires the click and delete actions for each history row; listeners run in the activity's
 * lifecycle scope and stop with it.
 */
class HistoryItemBinder(
    private val activity: DocumentTranslationHistoryActivity
) : ItemClickListener<DocumentTransHistoryBean> {

    override fun onBindViewHolder(holder: BaseViewHolder) {
        val itemRoot: ViewGroup = holder.getView(R.id.cl_item_root) as ConstraintLayout
        itemRoot.setOnClickListener {
            activity.lifecycleScope.launch {
                // Reads the bean at click time rather than bind time, so a recycled holder gives
                // its current item.
                val bean = holder.getItem<DocumentTransHistoryBean>()
            }
        }
        (holder.getView(R.id.tv_delete) as TextView).setOnClickListener {
            activity.lifecycleScope.launch {
                // Deletes through the holder so the current item is used, not the one at bind
                // time.
                deleteHistoryItem(holder, activity)
            }
        }
    }

    override fun onItemChildClick(
        view: View, holder: BaseViewHolder, bean: DocumentTransHistoryBean, position: Int
    ) {
    }

}
