package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.multiple.ManageAutoRenewalActivity
import com.universal.translator.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The auto-renewal page's load: true while the user's subscription renews (renewalStatus 1).
 * No answer from the server is a failure, so the page's error handler closes the loading dialog.
 */
class AutoRenewalRequestBlock : suspend () -> Boolean? {
    override suspend fun invoke(): Boolean? {
        val info: SubscribeInfo? = SubscriptionManager.fetchSubscribeInfo()
        // Any renewalStatus other than 1 gives false, and a null info throws instead of returning
        // null.
        return info?.let { it.renewalStatus == 1 } ?: throw IllegalStateException("no subscription info")
    }
}

/** Turns the auto-renewal off (the pay server's unsubscribe) behind the page's loading dialog: true when done. */
class ManageAutoRenewalBlock(private val activity: ManageAutoRenewalActivity) : suspend () -> Boolean? {
    override suspend fun invoke(): Boolean? {
        // Checked first, so a repeat call doesn't show the dialog a second time.
        if (!activity.loadingDialog.isShowing) {
            activity.loadingDialog.show()
        }
        try {
            val res: MessageWrapper? = SubscriptionManager.cancelSubscription()
            // A null answer or a code other than 200 counts as not done.
            return res?.message?.isSuccess == true
        } finally {
            // Dismissed on success, refusal and exception alike.
            activity.loadingDialog.dismiss()
        }
    }
}

/**
 * The page's "turn off" button: runs ManageAutoRenewalBlock; done shows the empty state, a refusal
 * the close-failed toast, an exception goes to CloseFailureHandler.
 */
class ManageAutoRenewalTextClickListener(private val activity: ManageAutoRenewalActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val request = CoroutineRequest<Boolean>()
        request.block = ManageAutoRenewalBlock(activity)
        request.onSuccess = { closed ->
            if (closed) {
                ToastUtils.show(R.string.hello_close_success)
                AutoRenewalVisibilityLambda(activity).invoke(false)
            } else {
                ToastUtils.show(R.string.hello_close_failed)
            }
        }
        request.onError = CloseFailureHandler(activity)
        // Runs in the activity's lifecycleScope, so leaving the page cancels the request.
        activity.lifecycleScope.launch(
            RequestExceptionHandler(CoroutineExceptionHandler.Key, request),
            block = RequestCoroutine(Dispatchers.Main, request, null)
        )
    }
}
