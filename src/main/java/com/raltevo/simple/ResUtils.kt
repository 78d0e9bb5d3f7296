package com.raltevo.simple

/** String resources of the app, for code without a context. */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.getString(resId)

    /**
     * The spread passes args on as separate format arguments, not as one array.
     */
    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = AppContextHolder.getString(resId, *args)
}

/** A string resource of the app, for code outside a Context (LanguageList, the list adapters). */
fun getString(resId: Int): String = AppContextHolder.getString(resId)
