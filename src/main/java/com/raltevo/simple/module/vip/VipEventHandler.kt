/*
 * Turns each UI event from the VIP view model into work on the single-item activity: it updates
 * bound views, reports pay clicks, shows the loading, agreement and reset dialogs, and starts
 * payment through ProductPayAction. It reads and writes activity state directly (binding,
 * fromSource, pendingTask, dialog), so its view updates rely on being called on the main thread.
 * Payment has three routes: DoPayEvent reports and pays at once, ShowAgreeDialogEvent reports and
 * then opens the agreement dialog, and ContinueDoPayEvent pays without a report.
 */
package com.raltevo.simple.module.vip

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.EventReporter
import com.raltevo.simple.FlowCollector2
import com.raltevo.simple.LoadingDialogFragment
import com.raltevo.simple.DialogHelper
import com.raltevo.simple.ProductPayAction
import com.raltevo.simple.QuoteBuilder
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.VipAgreementClickListener2
import com.raltevo.simple.VipAgreementClickListener3
import com.universal.translator.R

class VipEventHandler(private val activity: VipSingleItemActivity) : FlowCollector2<VipEvent> {

    /**
     * The event's type alone picks the branch, and steps that need views are skipped when the
     * activity's binding is null.
     */
    override suspend fun emit(event: VipEvent) {
        when (event) {
            is VipEvent.ShowToastEvent -> ToastUtils.show(event.msg)
            is VipEvent.OnRequestItemSuccessEvent -> run {
                activity.binding?.let {
                    it.productTextView?.text = event.productText
                    it.buttonTextView?.text = event.buttonText
                    // The right hint is shown only when it is non-empty; an empty hint leaves the
                    // view's earlier visibility and text unchanged.
                    if (!TextUtils.isEmpty(event.buttonRightHint)) {
                        it.buttonRightHintView?.visibility = View.VISIBLE
                        it.buttonRightHintView?.text = event.buttonRightHint
                    }

                    //是否显示支付方式选择
                    it.payWaysLayout?.visibility =
                        if (event.isShowPayWays) View.VISIBLE else View.GONE
                    //默认选中年付
                    it.yearlyPlanSelector?.isSelected = true
                    // Every successful load resets the selectors to yearly, with the same visuals
                    // as YearlyPlanSelectLambda but without dispatching a pay way selection.
                    it.monthlyPlanSelector?.isSelected = false
                }
                // Set outside the binding check, so the activity's isResumed field takes the
                // auto-renewal flag even when binding is null.
                activity.isResumed = event.isAutoRenewalItem
            }
            is VipEvent.ClosePageEvent -> activity.finish()
            // ignored on this page
            is VipEvent.ShowExitDialogEvent -> {}
            is VipEvent.DoPayEvent -> run {
                val sku = event.sku
                val productId = sku.skuId
                // If the binding or the checkbox is missing, the agreement counts as selected
                // here, while the agree-dialog branch defaults to not selected.
                val ivAgree = activity.binding?.agreeCheck?.isSelected ?: true
                val bundle = Bundle()
                // The bundle carries page, source, product id and agreement state; for example, a
                // checked box gives key_member_notice_state = selected.
                bundle.putString("page", "single_product_page")
                bundle.putString("source", activity.fromSource)
                bundle.putString("product_id", productId)
                bundle.putString("key_member_notice_state", if (ivAgree) "selected" else "notSelected")
                EventReporter.reportEventWithBundle(
                    AppContextHolder.context,
                    "pay_click_umeng",
                    bundle
                )
                // Payment starts only after the click is reported, and uses the same sku the event
                // carried.
                ProductPayAction(activity, sku).invoke()
            }
            is VipEvent.ShowLoadingEvent -> run {
                if (event.isShow) {
                    // The loading fragment is created only once, marked cancelable through its
                    // arguments, and reused for later show requests.
                    if (activity.pendingTask == null) {
                        val bundle = Bundle()
                        bundle.putBoolean("isCancelable", true)
                        activity.pendingTask = LoadingDialogFragment()
                        activity.pendingTask?.setArguments(bundle)
                    }

                    activity.pendingTask?.let {
                        it.show(
                            activity.supportFragmentManager,
                            "Loading"
                        )
                    }
                } else {
                    // Hiding dismisses the kept fragment but keeps the reference, so the next show
                    // reuses it; if none was ever created, nothing happens.
                    activity.pendingTask?.dismiss()
                }
            }
            is VipEvent.ShowBottomInfoEvent -> {
                activity.binding?.let {
                    it.agreeCheck?.visibility = View.VISIBLE
                    // Both titles are wrapped in 《》 so that they can be found again inside the
                    // formatted sentence.
                    it.agreementText?.let { textView ->
                        val agreement = QuoteBuilder.of('《')
                            .append(activity.getString(R.string.hello_vip_multiple_vip_service_agreement))
                            .append('》').toString()
                        val autoAgreement = QuoteBuilder.of('《')
                            .append(activity.getString(R.string.hello_vip_multiple_auto_agreement))
                            .append('》').toString()
                        // The sentence is filled with the next fee, the duration and then the two
                        // agreement titles, in the resource's argument order.
                        val format = AppContextHolder.formatString(
                            R.string.hello_vip_single_item_bottom_info,
                            event.nextFee,
                            event.duration,
                            agreement,
                            autoAgreement
                        )

                        val styledString = SpannableString(format)
                        // indexOf returns the first match, so each span covers the first
                        // occurrence of its title; the resource must contain both titles, or
                        // indexOf gives -1 and setSpan throws.
                        val autoAgreementStart = format.indexOf(autoAgreement)
                        val agreementStart = format.indexOf(agreement)
                        val clickListener = VipAgreementClickListener2(activity)
                        val clickListener2 = VipAgreementClickListener3(activity)

                        // The auto-renewal title gets VipAgreementClickListener2 and the service
                        // title gets VipAgreementClickListener3; the exclusive flags keep text
                        // inserted at either edge outside the span.
                        styledString.setSpan(
                            clickListener,
                            autoAgreementStart,
                            autoAgreementStart + autoAgreement.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        styledString.setSpan(
                            clickListener2,
                            agreementStart,
                            agreementStart + agreement.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // A transparent highlight hides the tap highlight on the linked titles,
                        // and LinkMovementMethod is what sends taps in the text to clickable
                        // spans.
                        textView.highlightColor =
                            ContextCompat.getColor(activity, R.color.ts_transparent_color)
                        textView.text = styledString
                        textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            is VipEvent.ShowAgreeDialogEvent -> {
                val skuDetail = event.skuDetail
                activity.let {
                    val productId = skuDetail.sku.skuId
                    // Reports the same pay click event as DoPayEvent before the dialog appears,
                    // but does not start payment itself.
                    val ivAgree = it.binding?.agreeCheck?.isSelected ?: false
                    val fromSource = it.fromSource
                    val source = "single_product_page"
                    val isSelected = if (ivAgree) "selected" else "notSelected"
                    val memberNoticeKey = "key_member_notice_state"
                    val bundle = Bundle()
                    bundle.putString("page", source)
                    bundle.putString("source", fromSource)
                    bundle.putString("product_id", productId)
                    bundle.putString(memberNoticeKey, isSelected)
                    EventReporter.reportEventWithBundle(
                        AppContextHolder.context,
                        "pay_click_umeng",
                        bundle
                    )
                }
                val agreeDialog = DialogHelper.newInstance()
                // The listener receives the dialog itself and is set before the dialog is shown,
                // so it is in place for the dialog's callbacks.
                agreeDialog.listener = VipPurchaseListener(activity, agreeDialog)
                agreeDialog.showWithSku(skuDetail, activity.supportFragmentManager)
            }
            is VipEvent.ContinueDoPayEvent -> ProductPayAction(activity, event.sku).invoke()
            is VipEvent.ResetEvent -> run {
                // The isShowing check stops a second show call on a dialog that is already
                // visible.
                if (!activity.dialog.isShowing) {
                    activity.dialog.show()
                }
                // After a reset the agreement checkbox is hidden until a ShowBottomInfoEvent makes
                // it visible again.
                activity.binding?.agreeCheck?.visibility = View.GONE
            }
        }
    }
}
