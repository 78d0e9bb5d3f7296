/*
 * Handles item clicks for three language dialogs; the constructor overload sets a type code 0, 1
 * or 2 that onItemClick switches on. Each branch casts owner and item, calls the dialog's listener
 * with false and the Language when allowed, then dismisses.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.bean.Language

/**
 * The private constructor keeps type and owner paired, so each cast in onItemClick matches the
 * dialog that was passed in.
 */
class ItemClickHandler private constructor(
    private val type: Int,
    private val owner: Any,
) : ItemClickListener {

    constructor(owner: LanguageSelectDialog) : this(0, owner)
    constructor(owner: LanguageSelectDialog2) : this(1, owner)
    constructor(owner: LanguageChoiceDialog) : this(2, owner)

    override fun onItemClick(view: View, holder: BaseViewHolder, item: Any, position: Int) {
        when (type) {
            0 -> {
                val dialog = owner as LanguageSelectDialog
                val language = item as Language
                // A language already marked selected is not reported again, but the dialog still
                // closes.
                if (!language.isSelected) {
                    dialog.selectListener?.onLanguageSelected(false, language)
                }
                dialog.dismiss()
            }
            1 -> {
                val dialog = owner as LanguageSelectDialog2
                val language = item as Language
                // An already selected language is only reported again when the repository still lists it
                if (!language.isSelected || LanguageRepository.getInstance().contains(language.language)) {
                    dialog.listener?.onLanguageSelected(false, language)
                }
                dialog.dismiss()
            }
            else -> {
                val dialog = owner as LanguageChoiceDialog
                val language = item as Language
                if (!language.isSelected) {
                    dialog.listener?.onLanguageSelected(false, language)
                }
                dialog.dismiss()
            }
        }
    }

    override fun bindHolder(holder: BaseViewHolder) = super.bindHolder(holder)
}
