/*
 * Keeps one process-wide preference store named AppConfigSp, created lazily under a lock on the
 * first getInstance call.
 */
package com.raltevo.simple

class AppConfigSp : PreferenceEditor() {
  
  companion object {

    private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      AppConfigSp()
    }

    fun getInstance(): AppConfigSp = instanceLazy.value

  }

  override fun getPreferenceName() = "AppConfigSp"

}
