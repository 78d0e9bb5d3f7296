/*
 * Routes item clicks from three language dialogs through one listener. A private kind tag, set by
 * whichever public constructor was used, decides which dialog type the stored target is cast to.
 * An unselected language is then passed to that dialog's listener, and the dialog is dismissed.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.bean.Language

/**
 * ItemClickListener 的统一分派器，用于各语言选择弹窗的条目点击。
 */
class ItemSelectRouter private constructor(
    private val kind: Int,
    private val target: Any
) : ItemClickListener {

    /**
     * The kinds are 0 for LanguageSelectDialog, 1 for LanguageSelectDialog2 and 2 for
     * LanguageChoiceDialog; a private constructor keeps the kind and the target matched.
     */
    constructor(dialog: LanguageSelectDialog): this(0, dialog)
    constructor(dialog: LanguageSelectDialog2): this(1, dialog)
    constructor(dialog: LanguageChoiceDialog): this(2, dialog)

    override fun onItemClick(view: View, viewHolder: ItemViewHolder, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val dialog = target as LanguageSelectDialog
                val language = item as com.raltevo.simple.bean.Language
                // Clicking the language that is already selected only dismisses the dialog, and no
                // callback fires.
                if (!language.isSelected) {
                    dialog.selectListener?.onLanguageSelected(true, language)
                }
                dialog.dismiss()
            }
            1 -> {
                val dialog = target as LanguageSelectDialog2
                val language = item as com.raltevo.simple.bean.Language
                if (!language.isSelected) {
                    dialog.listener?.onLanguageSelected(true, language)
                }
                dialog.dismiss()
            }
            else -> {
                val dialog = target as LanguageChoiceDialog
                val language = item as com.raltevo.simple.bean.Language
                if (!language.isSelected) {
                    dialog.listener?.onLanguageSelected(true, language)
                }
                dialog.dismiss()
            }
        }
    }
}
