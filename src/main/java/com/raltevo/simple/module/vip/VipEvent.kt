/*
 * Defines the one-shot events the VIP page reacts to. Several subclasses override hashCode to add
 * the current time in milliseconds to a field's hash. This usually gives two events with the same
 * payload different hash codes. Their equals goes through super to VipEvent, so equality is
 * identity-based. The two object events are singletons.
 */
package com.raltevo.simple.module.vip

import com.raltevo.simple.Sku
import com.raltevo.simple.bean.sub.SkuDetail

sealed class VipEvent {
    data class ShowToastEvent(val msg: String) : VipEvent() {
        /**
         * super.equals reaches Any's identity check, so two toasts with the same message are never
         * equal unless they are the same instance.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        // 哈希值叠加当前时间
        override fun hashCode(): Int = (System.currentTimeMillis() + msg.hashCode()).toInt()
    }
    object ClosePageEvent : VipEvent()
    object ResetEvent : VipEvent()
    /**
     * This event and the next keep the generated equals and hashCode, so events with equal fields
     * compare equal.
     */
    data class ShowBottomInfoEvent(val nextFee: String, val duration: String) : VipEvent()
    data class OnRequestItemSuccessEvent(val productText: String, val buttonText: String, val buttonRightHint: String, val isShowPayWays: Boolean, val isAutoRenewalItem: Boolean) : VipEvent()
    /**
     * DoPayEvent and ContinueDoPayEvent share the same identity equals and time-mixed hash, keyed
     * on payWay only.
     */
    data class DoPayEvent(val payWay: String, val sku: Sku) : VipEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + payWay.hashCode()).toInt()
    }
    data class ContinueDoPayEvent(val payWay: String, val sku: Sku) : VipEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + payWay.hashCode()).toInt()
    }
    data class ShowLoadingEvent(val isShow: Boolean) : VipEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + isShow.hashCode()).toInt()
    }
    data class ShowAgreeDialogEvent(val skuDetail: SkuDetail) : VipEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = (System.currentTimeMillis() + skuDetail.hashCode()).toInt()
    }
    class ShowExitDialogEvent : VipEvent() {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "ShowExitDialogEvent(bean=null)"
    }
}
