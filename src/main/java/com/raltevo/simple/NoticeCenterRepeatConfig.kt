/*
 * Configures a contact-info request for the notice center activity by setting its block and its
 * result callback; it launches nothing itself.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.notice.NoticeCenterActivity

/**
 * 公告中心轮询
 */
class NoticeCenterRepeatConfig(private val activity: NoticeCenterActivity) : (CoroutineRequest<ContactUsInfoBean>) -> Unit {
    override fun invoke(request: CoroutineRequest<ContactUsInfoBean>) {
        request.block = ContactInfoLambda(activity)::invoke
        request.callback = ContactInfoCallback(activity)
    }
}
