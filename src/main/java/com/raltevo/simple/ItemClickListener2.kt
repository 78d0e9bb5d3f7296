/*
 * Click listener for rows of the document translation history. The constructor used fixes the
 * action: (holder, activity) opens the result screen for the row's item, and (activity, holder)
 * launches HistoryActions.ItemAction in the activity's lifecycle scope.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.module.document.DocTransResultActivity
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import com.raltevo.simple.module.document.HistoryActions

class ItemClickListener2 :
View.OnClickListener {

    private val kind: Int
    private val activity: DocumentTranslationHistoryActivity
    private val holder: BaseViewHolder
    /**
     * The two constructors differ only in argument order, so swapping the arguments at a call site
     * silently switches the action.
     */
    constructor(activity: DocumentTranslationHistoryActivity, holder: BaseViewHolder) {
        kind = 1
        this.activity = activity
        this.holder = holder
    }

    constructor(holder: BaseViewHolder, activity: DocumentTranslationHistoryActivity) {
        kind = 0
        this.activity = activity
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {


                // The holder's item must be a DocumentTransHistoryBean whose four passed fields
                // are non-null; otherwise the cast or a !! throws on click.
                val documentTransHistoryBean: DocumentTransHistoryBean =
                    holder.item as DocumentTransHistoryBean
                DocTransResultActivity.Companion.start(
                    activity,
                    documentTransHistoryBean.srcContent!!,
                    documentTransHistoryBean.dstContent!!,
                    documentTransHistoryBean.dstDownloadUrl!!,
                    documentTransHistoryBean.dst_filename!!
                )
            }

            else -> this.activity.lifecycleScope.launch(HistoryActions.ItemAction(this.holder, this.activity))
        }
    }


}
