/*
 * Shows the user's subscription page with a back button and a cancel-subscription button. onCreate
 * inflates the views, loads the user info and then calls loadInfo to refresh the subscription
 * state. Code outside onCreate can call the companion helpers after a dialog closes to refresh the
 * page again.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.DispatchClickListener
import com.raltevo.simple.SubInfoClickListener
import com.raltevo.simple.UserInfoViews
import com.raltevo.simple.launch
import com.raltevo.simple.loadUserInfo
import com.raltevo.simple.updateSubInfo

class SubInfoActivity() : AppCompatActivity() {

    lateinit var mBinding: UserInfoViews

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun loadInfo(payFlow: SubInfoActivity) {
            payFlow.lifecycleScope.launch {
                payFlow.updateSubInfo()
            }

        }

        /** A closed result dialog of a cancel (done or pending): the page shows the state anew. */
        @JvmStatic
        fun handleDialogDismiss(activity: SubInfoActivity) = loadInfo(activity)

        /**
         * Does the same as handleDialogDismiss.
         */
        @JvmStatic
        fun onDialogDismissed(activity: SubInfoActivity) = loadInfo(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A white status bar with the light flag set draws its icons dark, so they stay visible.
        window.statusBarColor = Color.WHITE
        val statusBarView: View = window.decorView
        statusBarView.systemUiVisibility =
            statusBarView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // mBinding has to be set before the listeners below and before loadInfo use it.
        mBinding = UserInfoViews.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.apply {
            back.setOnClickListener(SubInfoClickListener(this@SubInfoActivity, 0))

            cancelSub.setOnClickListener(DispatchClickListener(this@SubInfoActivity))

            // A disabled view does not deliver clicks, so DispatchClickListener gets no taps until
            // something enables cancelSub.
            cancelSub.isEnabled = false

            lifecycleScope.launch {
                loadUserInfo(this@SubInfoActivity)
            }
        }
        loadInfo(this)
    }
}
