/*
 * Decides whether the notice screen still needs contact details, fetching them through the
 * activity's stateHolder only when its title or source is empty or null.
 */
package com.raltevo.simple

import android.text.TextUtils

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.notice.NoticeCenterActivity

class ContactInfoLambda(private val activity: NoticeCenterActivity) {

    /**
     * 标题和来源都不为空时返回 null，否则请求联系信息
     */
    suspend fun invoke() : ContactUsInfoBean? {
        if (!TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(activity.source)) {
            activity.TAG
            return null
        } else {
            activity.TAG

            return activity.stateHolder.getContactUsInfo()
        }
    }

}
