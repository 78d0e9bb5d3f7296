/*
 * Binds DocumentTransHistoryBean rows from the data list into inflated item views, looking up
 * child views by id on every bind. The item layout's delete control is always hidden. A tap and a
 * long press each get a fresh listener built from the current holder and bean.
 */
package com.raltevo.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.universal.translator.R

/** The document screen's list of recent translations; a tap opens the result page again. */
class DocumentListAdapter : RecyclerView.Adapter<DocumentListAdapter.DocumentHistoryViewHolder>() {
    /**
     * A plain list that callers change directly. Because the adapter is not told of changes to it,
     * callers have to use RecyclerView's notify methods after each change.
     */
    val data: MutableList<DocTransRecord?> = ArrayList()
    var onItemLongClick: ((View, DocumentTransHistoryBean, Int) -> Unit)? = null

    class DocumentHistoryViewHolder(val binding: View) : RecyclerView.ViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentHistoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_layout_document_translation_result, parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: DocumentHistoryViewHolder, position: Int) {
        // A null entry returns early, so its row keeps whatever a recycled holder last showed.
        val bean = data[position] ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_filename)!!.text = bean.filename
        // The icon comes from the text after the last dot, compared case-insensitively: report.PDF
        // gives ic_pdf, while report.docx or a null name gives ic_word.
        holder.itemView.findViewById<ImageView>(R.id.iv_document_type)!!.setImageResource(
            if (bean.filename?.substringAfterLast('.')?.lowercase() == "pdf") R.drawable.ic_pdf else R.drawable.ic_word)
        // Set to GONE on every bind, so no recycled row ever shows the delete control in this
        // list.
        holder.itemView.findViewById<View>(R.id.tv_delete)!!.visibility = View.GONE
        // New listeners are created on each bind, so they always capture the bean now shown in
        // this holder.
        holder.itemView.setOnClickListener(MultiActionClickListener(holder, bean))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, holder, bean))
    }
}

/** The document screen's recent list holds the history rows. */
typealias DocTransRecord = DocumentTransHistoryBean
