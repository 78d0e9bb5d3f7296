package com.raltevo.simple

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.bean.Language

/** Builds the language list adapter of a picker's list. */
object LanguageAdapterFactory {
    @JvmStatic
    fun create(recycleView: RecyclerView, layoutManager: RecyclerView.LayoutManager): LanguageListAdapter<Language> {
        // Only the layout manager is set here. The adapter is attached by the caller once it has
        // been filled.
        recycleView.layoutManager = layoutManager
        return LanguageListAdapter()
    }
}

/** Registers the row binder of an item type on a picker's adapter. */
object AdapterBinder {
    @JvmStatic
    fun bind(adapter: LanguageListAdapter<Language>?, type: Class<Language>) {
        // A null adapter registers nothing. A second call for the same type adds another binder,
        // but only the first is ever used.
        adapter?.register(type, LanguageItemBinder())
    }
}

/** Shows the list, or an empty one for null. */
fun <T> LanguageListAdapter<T>.submitList(list: List<T>?) = setItems(list ?: emptyList())

fun <T> LanguageListAdapter<T>.setList(list: List<T>?) = setItems(list ?: emptyList())

/** A row binder that gets its item typed. */
abstract class QuickBindingItemBinder<T>(@LayoutRes layoutId: Int) : ItemAdapter(layoutId) {
    abstract fun convert(holder: BinderVBHolder, bean: T, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(holder: ItemViewHolder, bean: Any?, position: Int) = convert(BinderVBHolder(holder), bean as T, position)
}

/** A row's holder as QuickBindingItemBinder gives it: its views, its context and the list's last position. */
class BinderVBHolder(private val holder: BaseViewHolder) {
    val context: Context get() = holder.itemView.context

    fun getView(@IdRes id: Int): View = holder.getView(id)

    /** Position of the last row of the list this row is in (header rows not counted). */
    fun lastPosition(): Int {
        val adapter = holder.bindingAdapter
        // A holder with no adapter counts 0 items, giving -1.
        val count = if (adapter is HeaderFooterAdapter) adapter.getInnerItemCount() else adapter?.itemCount ?: 0
        return count - 1
    }
}

object CheckUtils {
    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null
}
