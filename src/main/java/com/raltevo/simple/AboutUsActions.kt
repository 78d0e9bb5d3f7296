package com.raltevo.simple

import android.view.View
import androidx.core.view.isVisible
import com.raltevo.simple.module.setting.AboutUsActivity
import kotlinx.coroutines.CoroutineScope

/** The about screen's back button. */
class AboutUsBackClickHandler(private val activity: AboutUsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}

/**
 * Follows the stored user while the about screen lives: the account-deletion row is shown only
 * while there is an account to delete.
 */
class AboutUsLoadCollector(private val activity: AboutUsActivity, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null user, as after logout, hides the row. While the binding is still null, the update
        // is skipped without error.
        UserPrefs.getInstance().userInfoFlow.collect { userInfo ->
            activity.binding?.logoutView?.isVisible = userInfo != null
        }
    }
}
