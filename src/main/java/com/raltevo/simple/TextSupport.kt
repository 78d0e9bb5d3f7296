package com.raltevo.simple

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.view.View
import com.raltevo.simple.bean.Language
import kotlinx.coroutines.flow.Flow

/** A state holder with a first value, as the view models hold their UI events. */
fun <T> mutableStateValue(value: T): MutableStateValue<T> = EmptyLockedMarker.createStateFlow(value)


object FlowWrapper {
    // Passes the flow through as it is, with no buffering and no change of dispatcher.
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow
}

object UrlUtils {
    /** The whole text is a web address. */
    @JvmStatic
    fun isUrl(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()
}

object TextContentUtils {
    /** The text is a web address, which can be opened as a web page. */
    @JvmStatic
    fun hasContent(text: String?): Boolean = UrlUtils.isUrl(text)
}

object ClipboardUtil {
    @JvmStatic
    fun copy(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text is copied as an empty clip, never as "null".
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}

object LanguageUtils {
    /** A stored language list read back: every entry has a code and a name. */
    @JvmStatic
    fun isValid(list: List<Language>?): Boolean =
        !list.isNullOrEmpty() && list.all { !(it.language as String?).isNullOrEmpty() && !(it.name as String?).isNullOrEmpty() }

    @JvmStatic
    fun isValidList(list: List<Language>?): Boolean = isValid(list)

    @JvmStatic
    fun <T> requireData(item: T?, message: String): T = item ?: throw IllegalStateException(message)
}

/** GET /google/translate/languages?target= */
suspend fun TranslateApi.requestLanguages(target: String) = getLanguages(target)

/** Sets the next value (the language lists' view models post their events with it). */
fun <T> MutableStateValue<T>.post(value: T) = setValue(value)

/** Click listener that ignores a second click within [time] ms. */
fun View.clickWithTrigger(time: Long = ClickUtils.DEFAULT_INTERVAL, block: (View) -> Unit) =
    ClickUtils.setClickListener(this, time, block)
