package com.raltevo.simple

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/** A list row: its views by id and the item it shows. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The JVM names itemValue() and itemValue(Any?) avoid a clash with the generic getItem().
     */
    var item: Any?
        @JvmName("itemValue") get() = boundItem
        @JvmName("itemValue") set(value) { boundItem = value }

    private var boundItem: Any? = null

    /**
     * Unchecked: a wrong T fails where the caller uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(): T = item as T

    /**
     * !! throws when the row has no view with this id.
     */
    fun getView(@IdRes id: Int): View = itemView.findViewById<View>(id)!!
}

/** A row's view as the type the caller names, e.g. holder.getView<CardView>(R.id.card). */
@Suppress("UNCHECKED_CAST")
fun <T : View> BaseViewHolder.getView(@IdRes id: Int): T = itemView.findViewById<View>(id) as T
