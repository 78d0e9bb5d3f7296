/*
 * Reads the device's locale from the system resources rather than from the app's own. On Android 7
 * and later it takes the first entry of the locale list; before that, the single legacy locale.
 * getSystemLanguage returns that locale's language code, falling back to a string resource when
 * the code is empty or reading fails. The last three functions are aliases.
 */
package com.raltevo.simple

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.universal.translator.R
import java.util.Locale

object LocaleHelper {

    fun getSystemLocale(): Locale {
        val config = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales.get(0)
        } else {
            config.locale
        }
    }

    /**
     * 获取当前系统首选语言
     *
     * @return 首选语言
     */
    fun getSystemLanguage(): String {
        return try {
            val locale = getSystemLocale()
            if (TextUtils.isEmpty(locale.language)) {
                AppContextHolder.getString(R.string.hello_system_language_code)
            } else {
                locale.language
            }
        } catch (e: Exception) {
            e.message
            AppContextHolder.getString(R.string.hello_system_language_code)
        }
    }

    fun get(): Locale = getSystemLocale()

    fun getCode(): String = getSystemLanguage()

    fun getSystemLanguageCode(): String = getSystemLanguage()
}
