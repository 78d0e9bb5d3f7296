/*
 * Binds one Language row in the language dialog list. It picks the row background from the row's
 * position, using rounded-corner drawables at the ends and plain white in between. It also sets
 * the name text and colors it according to whether the language is selected.
 */
package com.raltevo.simple

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltevo.simple.bean.Language
import com.universal.translator.R

class LanguageItemBinder : QuickBindingItemBinder<Language>(R.layout.item_layout_dialog_language) {

    override fun convert(holder: BinderVBHolder, bean: Language, position: Int) {
        val group: ViewGroup? = holder.getView(R.id.item_dialog_language_root) as ConstraintLayout?
        if (CheckUtils.isNotNull(group)) {
            // First row: fully rounded if it is also the last row (a one-item list), else rounded
            // on top only.
            if (position == 0) {
                bean.name
                if (holder.lastPosition() == 0) {
                    group?.setBackgroundResource(R.drawable.ts_bg_write_radius_6)
                } else {
                    group?.setBackgroundResource(R.drawable.ts_bg_write_top_radius_6)
                }
            } else if (position == holder.lastPosition()) {
                bean.name
                group?.setBackgroundResource(R.drawable.ts_bg_write_bottom_radius_6)
            } else {
                group?.setBackgroundColor(holder.context.getColor(R.color.color_white))
            }
        }
        val nameView: TextView? = holder.getView(R.id.item_dialog_language_tv_name) as AppCompatTextView?
        if (CheckUtils.isNotNull(nameView)) {
            nameView?.text = bean.name
            // Both branches set a color, so no earlier highlight survives when a view is bound
            // again to another language.
            if (bean.isSelected) {
                nameView?.setTextColor(holder.context.getColor(R.color.color_2782FF))
            } else {
                nameView?.setTextColor(holder.context.getColor(R.color.color_333333))
            }
        }
    }

}
