/*
 * Collects the view model's UI state into a VipEventHandler. repeatOnLifecycle restarts collection
 * each time the activity reaches CREATED, and flowWithLifecycle holds back delivery while the
 * activity is below STARTED.
 */
package com.raltevo.simple.module.vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

class VipLifecycleCollector(private val activity: VipSingleItemActivity) {

    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel?.let {
                it.uiState.flowWithLifecycle(activity.lifecycle).collect(
                    VipEventHandler(activity)
                )
            }
        }
    }
}
