/*
 * Shows a dialog pinned to the bottom of the screen that the user cannot cancel, asking them to
 * accept the purchase terms for a SkuDetail. The caller sets listener and calls showWithSku, which
 * stores the SkuDetail before showing so that onCreateDialog can build the message from it. The
 * close icon only dismisses, while the agree text calls listener.onAgree and then dismisses. The
 * message gets clickable spans over the bracketed agreement names, with one extra span for
 * auto-renewal items.
 */
package com.raltevo.simple

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.raltevo.simple.bean.sub.SkuDetail
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class DialogHelper : DialogFragment() {
    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun newInstance(): DialogHelper {
            val args = Bundle()
            val fragment = DialogHelper()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun openAgreement(fragment: DialogHelper) {
            val bundle = Bundle()
            bundle.putString("url", fragment.resources.getString(R.string.ts_vip_agreement_url))
            bundle.putString("title", fragment.getString(R.string.hello_vip_multiple_vip_service_agreement))
            fragment.activity?.let { WebClientActivity.start(it, bundle) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is created, for the LoadingDialogStyle theme to apply.
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle)
    }

    interface DialogListener {
        fun onAgree()
    }

    /**
     * Read only in onCreateDialog; if it is still null there, the message view keeps its layout
     * text.
     */
    var skuDetail: SkuDetail? = null

    // 显示的接口
    fun showWithSku(bean: SkuDetail, fm: FragmentManager) {
        skuDetail = bean
        show(fm, "VipAgreeDialog")
    }

    var listener: DialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(R.layout.dialog_vip_agree_layout)

        // The attributes are changed on a local reference and assigned back, so the window applies
        // full width, content height and the bottom animation.
        dialog.window?.let {
            it.setDimAmount(0.6f)
            it.setGravity(Gravity.BOTTOM)
            val lps: WindowManager.LayoutParams? = it.attributes
            lps?.width = WindowManager.LayoutParams.MATCH_PARENT
            lps?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lps?.windowAnimations = R.style.show_bottom_in_out
            it.attributes = lps
        }


        // 关闭按钮
        val btnClose = dialog.requireViewById<AppCompatImageView>(R.id.vip_agree_title_iv_close)
        // Dismisses without calling listener, so closing never counts as agreeing.
        btnClose.click { dismiss() }


        // 同意协议按钮
        val textSub = dialog.requireViewById<AppCompatTextView>(R.id.vip_agree_title_tv_sub)
        // 同意协议方法
        val action = {
            listener?.onAgree()
            dialog.dismiss()
        }
        // 点击同意协议
        textSub.click {
            // The listener runs before dismiss, while the dialog is still showing.
            action.invoke()
        }


        // 文字显示
        val tvProtocol = dialog.requireViewById<AppCompatTextView>(R.id.vip_agree_tv_msg)
        // The local copy lets the nullable property be used as non-null below; with no SkuDetail,
        // the dialog is returned without spans.
        val skuDetail = skuDetail ?: return dialog
        if (skuDetail.isAutoRenewalItem()) {
            // 会员
            val priceStr = PriceFormatter.changeF2Y(skuDetail.sku.subscribePrice.toString())
            val duration = skuDetail.renewalPeriod
            val leftBracket = '\u300A'
            val rightBracket = '\u300B'
            val vipProtocol = "$leftBracket${getString(R.string.hello_vip_multiple_vip_service_agreement)}$rightBracket"
            val autoPayProtocol = "$leftBracket${getString(R.string.hello_vip_multiple_auto_agreement)}$rightBracket"
            val msgInfo = AppContextHolder.getString(R.string.hello_vip_single_item_bottom_info, priceStr, duration, vipProtocol, autoPayProtocol)
            val span = SpannableString(msgInfo)
            // indexOf finds the first occurrence, so each span starts where its bracketed name
            // first appears and covers its full length, brackets included.
            val idx1 = msgInfo.indexOf(autoPayProtocol)
            val idx2 = msgInfo.indexOf(vipProtocol)
            val startIdx1 = idx1
            val endIdx1 = startIdx1 + autoPayProtocol.length
            val startIdx2 = idx2
            val endIdx2 = startIdx2 + vipProtocol.length
            val autoPayProtocolSpan = VipAgreementClickListener(this)
            val userAgreementSpan = ProductClickListener2(this)
            span.setSpan(autoPayProtocolSpan, startIdx1, endIdx1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(userAgreementSpan, startIdx2, endIdx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight keeps a tapped link from showing a colored background.
            tvProtocol.highlightColor = ContextCompat.getColor(tvProtocol.context, R.color.ts_transparent_color)
            tvProtocol.text = span
            // LinkMovementMethod passes taps on the text to its clickable spans; without it, the
            // agreement names would not respond.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // 终身
            val leftBracket = '\u300A'
            val rightBracket = '\u300B'
            val vipProtocol = "$leftBracket${getString(R.string.hello_vip_multiple_vip_service_agreement)}$rightBracket"
            val payInfoText = AppContextHolder.getString(R.string.hello_agree_dialog_forever_msg, vipProtocol)
            val payInfoSpan = SpannableString(payInfoText)
            val vipProtocolSpan = ProductClickListener2(this)
            val startIdx2 = payInfoText.indexOf(vipProtocol)
            val endIdx2 = startIdx2 + vipProtocol.length
            payInfoSpan.setSpan(vipProtocolSpan, startIdx2, endIdx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvProtocol.gravity = Gravity.CENTER
            tvProtocol.highlightColor = ContextCompat.getColor(tvProtocol.context, R.color.ts_transparent_color)
            tvProtocol.text = payInfoSpan
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        }

        return dialog
    }
}
