/*
 * A RecyclerView adapter that gives each item the view type of the first registered class it is an
 * instance of. It inflates that binder's layout and lets the binder fill the row. Each holder
 * keeps its bound item, so a click can look up that item's index in the current list.
 */
package com.raltevo.simple

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of one or more types; each type is shown by the ItemAdapter registered for its
 * class. A tap on a row goes to itemClickListener.
 */
open class LanguageListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<T> = ArrayList()

    var itemClickListener: ItemClickListener? = null

    private val types = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemAdapter>()

    fun register(type: Class<*>, binder: ItemAdapter) {
        types.add(type)
        binders.add(binder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Registration order decides: a class registered earlier wins over a subclass registered
        // later. The index is also the binder index that onCreateViewHolder uses.
        val type = types.indexOfFirst { it.isInstance(item) }
        check(type >= 0) { "no ItemAdapter registered for ${item?.javaClass}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(binders[viewType].layoutId, parent, false)
        val holder = BaseViewHolder(view)
        view.setOnClickListener { v ->
            val item = holder.item ?: return@setOnClickListener
            // The position comes from indexOf on the item. With equal duplicates it is the first
            // match, and it is -1 if setItems replaced the list with one lacking that item since
            // binding.
            itemClickListener?.onItemClick(v, holder, item, (items as List<*>).indexOf(item))
        }
        itemClickListener?.bindHolder(holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as BaseViewHolder).item = item
        binders[getItemViewType(position)].bindItem(holder, item, position)
    }
}
