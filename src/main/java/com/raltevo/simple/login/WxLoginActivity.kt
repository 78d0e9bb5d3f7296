/*
 * Login screen that shows an agreement sentence with two tappable links and hands its buttons to
 * outside listeners. initData fills a format string with the privacy policy and user agreement
 * titles wrapped in 《》. It then finds each wrapped title with indexOf and attaches PrivacyLinkSpan
 * or UserAgreementLinkSpan to it, and both spans share the styling in the nested BaseLinkSpan. The
 * companion LoginLauncher opens the screen, putting AccountBindDialog in front for VIP users, and
 * requestLogin checks the network before launching AlipayAuthFlow in the activity's
 * lifecycleScope.
 */
package com.raltevo.simple.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.raltevo.simple.AccountBindDialog
import com.raltevo.simple.AccountManager
import com.raltevo.simple.ActivityNavigator
import com.raltevo.simple.AlipayAuthFlow
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ClickRouter
import com.raltevo.simple.CoroutineLauncher
import com.raltevo.simple.DispatcherHolder
import com.raltevo.simple.LoadingDialog2
import com.raltevo.simple.LoginCallback
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.OverlayClickAction
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.WindowInsetsApplier
import com.raltevo.simple.WxLoginBinding
import com.raltevo.simple.WxLoginCloseListener
import com.raltevo.simple.onThrottleClick
import com.universal.translator.R
import androidx.lifecycle.lifecycleScope

class WxLoginActivity : BaseBindingActivity<WxLoginBinding>(R.layout.activity_wx_login) {

    /**
     * Created on first access, so the isShowing check in onDestroy creates it if nothing used it
     * earlier.
     */
    private val loginDialog: LoadingDialog2 by lazy {
        LoadingDialog2(this)
    }


    override fun initData(savedInstanceState: Bundle?) {
        binding?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsApplier(rootLayout, 0))
            val pStr = buildString { append('《'); append(getString(R.string.ts_privacy_policy)); append('》') }
            val uaStr = buildString { append('《').append(getString(R.string.ts_user_protocol_str)).append('》') }
            val agreementText: String = getString(R.string.ts_login_info_str, pStr, uaStr)
            var sp = SpannableString(agreementText)
            // Each wrapped title must appear in the formatted text, and indexOf takes the first
            // match. For example, if pStr starts at 5, the span covers 5 to 5 + pStr.length.
            val privacyIndex: Int = agreementText.indexOf(pStr)
            val userAgreementIndex: Int = agreementText.indexOf(uaStr)

            val privacyLinkSpan = PrivacyLinkSpan(this@WxLoginActivity)
            val userAgreementLinkSpan = UserAgreementLinkSpan(this@WxLoginActivity)

            sp.setSpan(privacyLinkSpan, privacyIndex, privacyIndex + pStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(userAgreementLinkSpan, userAgreementIndex, userAgreementIndex + uaStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight hides the selection colour that LinkMovementMethod paints
            // over a tapped link.
            tvAgreement.highlightColor = ContextCompat.getColor(this@WxLoginActivity, R.color.ts_transparent_color)
            tvAgreement.text = sp
            // Without this movement method the ClickableSpans would be drawn but would never
            // receive taps.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()

            ivBack.onThrottleClick(listener = WxLoginCloseListener(this@WxLoginActivity))

            tvAgreement.setOnClickListener(ClickRouter(this@WxLoginActivity))
            flWeChat.onThrottleClick(listener = OverlayClickAction(this@WxLoginActivity))
        }
    }

    /**
     * Shared look for both agreement links: it starts from the default link paint, then sets a
     * fixed blue, removes the underline and clears any shadow.
     */
    abstract class BaseLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#2782FF")
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    override fun onDestroy() {
        if (loginDialog.isShowing) {
            loginDialog.dismiss()
        }
        super.onDestroy()
    }


    companion object LoginLauncher {

        fun launch(context: Context?) {
            // A null context ends the call without doing anything.
            context ?: return
            // For VIP users the screen opens only when AccountBindDialog invokes the lambda passed
            // to it.
            if (UserPrefs.getInstance().isVip()) {
                AccountBindDialog(context = context) {
                    ActivityNavigator.start(context, WxLoginActivity::class.java)
                }.show()
            } else {
                ActivityNavigator.start(context, WxLoginActivity::class.java)
            }
        }

        @Suppress("UNUSED_VARIABLE")
        fun requestLogin(activity: WxLoginActivity) {
            val context = AppContextHolder.context
            // When the device is offline the user gets a toast and no auth flow starts.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastUtils.showToast(R.string.ts_net_error)
                return
            }
            val accountManager = AccountManager.instance
            val authFlow = AlipayAuthFlow(activity, LoginCallback(activity), null)
            // The flow runs in the activity's lifecycleScope on the dispatcher held by
            // DispatcherHolder.
            CoroutineLauncher.launch(activity.lifecycleScope, DispatcherHolder.dispatcher, block = authFlow)
        }
    }
}
