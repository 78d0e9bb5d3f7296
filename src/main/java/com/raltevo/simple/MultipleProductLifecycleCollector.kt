/*
 * Calls updateUserInfo each time the activity reaches RESUMED; collect suspends until the activity
 * is destroyed.
 */
package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.module.multiple.MultipleProductActivity

class MultipleProductLifecycleCollector(private val activity: MultipleProductActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.updateUserInfo()
        }
    }
}
