/*
 * Defines every user action that VipSingleViewModel.dispatch handles. InitAction carries an entry
 * source and a retry flag. The payload-free actions keep identity-based equals and return the
 * current time as their hash, so two separate instances are never equal.
 */
package com.raltevo.simple.module.vip

sealed class VipAction {
    data class InitAction(val source: String, val isRetry: Boolean) : VipAction()

    /**
     * 点击支付
     */
    class PayAction : VipAction() {
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return System.currentTimeMillis().toInt()
        }
    }

    /**
     * 点击使用并同意，并支付
     */
    class ConfirmAction : VipAction() {
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return System.currentTimeMillis().toInt()
        }
    }

    /**
     * 点击同意用户协议
     */
    data class IvAgreeAction(val isAgree: Boolean) : VipAction() {
        /**
         * This replaces the data class's generated equality, so isAgree plays no part in it: two
         * actions with the same flag are equal only when they are the same instance.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return System.currentTimeMillis().toInt()
        }
    }

    /**
     * 选择支付方式
     */
    data class PayWaysSelectedAction(val ways: Int) : VipAction()


    class RefreshAction : VipAction() {
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return System.currentTimeMillis().toInt()
        }
    }
}
