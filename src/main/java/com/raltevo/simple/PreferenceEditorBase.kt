package com.raltevo.simple

import android.content.SharedPreferences

/**
 * Base of PreferenceEditor. Its subclasses name their preferences file through different members
 * (preferencesName, prefsName, getPreferenceName(), prefName(), getSpName(), tag or key); each
 * defaults to the next, so whichever one a subclass overrides names the file. Also holds the
 * read and write helpers the subclasses and their callers use.
 */
abstract class PreferenceEditorBase {
    /**
     * Each name defaults to the next down to key, so overriding any one link names the file;
     * overriding none throws when the name is read.
     */
    protected open val preferencesName: String get() = prefsName
    open val prefsName: String get() = getPreferenceName()
    open fun getPreferenceName(): String = prefName()
    open fun prefName(): String = getSpName()
    open fun getSpName(): String = tag
    open val tag: String get() = key
    open val key: String get() = throw IllegalStateException("${javaClass.name} names no preferences file")

    abstract fun getPreferences(): SharedPreferences

    val sharedPreferences: SharedPreferences get() = getPreferences()

    fun sharedPreferences(): SharedPreferences = getPreferences()

    /** This editor, whose getters never return null. */
    fun prefs(): PreferenceEditorBase = this

    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)

    /**
     * Never null: a missing key or a stored null gives defValue.
     */
    fun getString(key: String, defValue: String): String = getPreferences().getString(key, defValue) ?: defValue

    fun getLong(key: String, defValue: Long): Long = getPreferences().getLong(key, defValue)

    /**
     * apply() changes memory at once and writes the file later; a null value removes the key.
     */
    fun putString(key: String, value: String?) = getPreferences().edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()

    fun putLong(key: String, value: Long) = getPreferences().edit().putLong(key, value).apply()

    /** Stores a String, Boolean, Int, Long or Float under [key]. */
    fun put(key: String, value: Any?) {
        val editor = getPreferences().edit()
        // Other types, such as Double, are stored as their text, e.g. 1.5 as "1.5"; null removes
        // the key.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // One apply for the one value.
        editor.apply()
    }
}
