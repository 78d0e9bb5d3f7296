/*
 * Binds document translation history rows: each item is cast to DocumentTransHistoryBean, and its
 * filename, a type icon and the source and target language labels are written into the row's
 * views.
 */
package com.raltevo.simple

import android.widget.ImageView
import android.widget.TextView
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.universal.translator.R
import java.util.Locale

class DocumentHistoryAdapter : ItemAdapter(R.layout.item_layout_document_translation_result) {

    override fun bindItem(holder: ItemViewHolder, item: Any?, position: Int) {
        // A null item, or any item of another type, throws here.
        val bean = item as DocumentTransHistoryBean
        val iv = holder.getView(R.id.iv_document_type) as ImageView
        val txFileName = holder.getView(R.id.tv_filename) as TextView
        val txSrcLang = holder.getView(R.id.tv_scr_lang) as TextView
        val txDstLang = holder.getView(R.id.tv_dst_lang) as TextView

        // The extension is compared case-insensitively: report.DOCX shows the Word icon, while a
        // name with no dot, a null filename or any other extension shows the PDF icon.
        iv.setImageResource(
                if (bean.filename?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)
                            .let { it == "doc" || it == "docx" })
                    R.drawable.ic_word else R.drawable.ic_pdf)
        txFileName.text = bean.filename
        txSrcLang.text = languageName(bean.srcCode)
        txDstLang.text = languageName(bean.dstCode)
    }

    /**
     * Only zh-CHS and en map to names, and any other code, including null, gives an empty label.
     */
    fun languageName(langCode: String?): String {
        if ("zh-CHS" == langCode)
            return getString(R.string.ts_trans_lang_zh)
        else if ("en" == langCode)
            return getString(R.string.ts_trans_lang_en)
        return ""
    }
}
