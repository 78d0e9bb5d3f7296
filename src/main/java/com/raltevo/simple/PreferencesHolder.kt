package com.raltevo.simple

/** The app's own settings file (AppConfigSp), where the privacy consent is kept. */
object PreferencesHolder {
    /**
     * Fetched from AppConfigSp.getInstance() on each read.
     */
    val pref: AppConfigSp get() = AppConfigSp.getInstance()
}
