/*
 * Invoking it suspends while passing the stored code to RedeemRepository.login.
 */
package com.raltevo.simple

class CodeRedeemLambda(private val code: String) {

    //兑换码请求
    suspend operator fun invoke() {
        RedeemRepository.login(0, code, null)
    }
}
