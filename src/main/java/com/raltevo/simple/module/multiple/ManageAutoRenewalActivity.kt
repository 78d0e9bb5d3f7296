/*
 * Runs the auto-renewal management screen. It wires the back and submit buttons through throttled
 * click listeners. If the network is available, it shows a loading dialog and launches a coroutine
 * request in the activity's lifecycle scope; the request's success and error handlers are built
 * around this activity. Without a network it shows a toast and hides both the loading and content
 * views.
 */
package com.raltevo.simple.module.multiple

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.ActivityBinding
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.AutoRenewalErrorHandler
import com.raltevo.simple.AutoRenewalRequestBlock
import com.raltevo.simple.AutoRenewalVisibilityLambda
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.CoroutineRequest
import com.raltevo.simple.ExperiencePlanInsetsListener
import com.raltevo.simple.LoadingDialog2
import com.raltevo.simple.ManageAutoRenewalBlock
import com.raltevo.simple.ManageAutoRenewalFinishClickListener
import com.raltevo.simple.ManageAutoRenewalTextClickListener
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.RequestBuilder
import com.raltevo.simple.RequestExceptionHandler
import com.raltevo.simple.RequestCoroutine
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.clickThrottled
import com.universal.translator.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManageAutoRenewalActivity :
    BaseBindingActivity<ActivityBinding>(R.layout.activity_manage_auto_renewal) {

    /**
     * Created on first access, so the offline branch of initData never builds the dialog.
     */
    val loadingDialog by lazy {
        LoadingDialog2(this@ManageAutoRenewalActivity)
    }
    private val presenter by lazy {
        val block = ManageAutoRenewalBlock(this@ManageAutoRenewalActivity)
        CoroutineRequest<Boolean>().also { it.block = block }
    }

    override fun initData(bundle: Bundle?) {
        // The insets listener is attached to the root view, so the whole layout gets the inset
        // handling.
        binding?.root?.let { ViewCompat.setOnApplyWindowInsetsListener(it, ExperiencePlanInsetsListener(it, 1)) }
        binding?.ivBack?.clickThrottled(listener = ManageAutoRenewalFinishClickListener(this))
        binding?.tvSubmit?.clickThrottled(listener = ManageAutoRenewalTextClickListener(this))
        if (NetworkUtils2.isNetworkAvailable(AppContextHolder.application)) {
            // Checking isShowing first avoids a second show call if initData runs again while the
            // dialog is already up.
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
            // Request runs with its own exception handler and reports back on the main dispatcher
            val request = CoroutineRequest<Boolean>()
            request.block = AutoRenewalRequestBlock()
            request.onSuccess = AutoRenewalVisibilityLambda(this)
            request.onError = AutoRenewalErrorHandler(this)
            // Because the coroutine runs in lifecycleScope, it is cancelled when the activity is
            // destroyed. RequestCoroutine is passed as the launch body, and the exception handler
            // is added to the coroutine context.
            lifecycleScope.launch(
                RequestExceptionHandler(CoroutineExceptionHandler.Key, request),
                block = RequestCoroutine(Dispatchers.Main, request, null)
            )
        } else {
            ToastUtils.show(R.string.ts_net_error)
            // Both views are hidden, so the screen shows neither a spinner nor empty content, and
            // this method starts no retry.
            binding?.loadingView?.visibility = View.GONE
            binding?.contentView?.visibility = View.GONE
        }

    }
}
