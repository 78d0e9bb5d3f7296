package com.raltevo.simple

import android.widget.Toast

/** Short toasts of a text or a string resource, under the names the screens use. */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) {
        // Uses the application context, so no activity is needed; must run on a thread with a
        // Looper, as Toast requires.
        Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(resId: Int) = show(AppContextHolder.getString(resId))

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun showToastRes(resId: Int) = show(resId)

    @JvmStatic
    fun showShort(resId: Int) = show(resId)

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showTextRes(resId: Int) = show(resId)

    @JvmStatic
    fun showNetError(resId: Int) = show(resId)

    @JvmStatic
    fun showSuccessToast(resId: Int) = show(resId)
}

/** Shows the string [resId] as a toast. */
fun toast(resId: Int) = ToastUtils.show(resId)
