package com.raltevo.simple

import com.raltevo.simple.module.notice.NoticeCenterActivity

/**
 * 公告中心轮询
 */
class NoticeCenterRepeatConfig(private val activity: NoticeCenterActivity) : (CoroutineRequest<Any>) -> Unit {
    override fun invoke(request: CoroutineRequest<Any>) {
        request.block = GetServiceInfo(activity, null)
        request.callback = GetCustomerInfoCallback(activity)
    }
}
