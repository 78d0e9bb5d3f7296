/*
 * Suspend block for SettingActivity that fetches contact-us info through the activity's helper
 * only when the cached title or URL is missing; otherwise it returns null.
 */
package com.raltevo.simple

import android.text.TextUtils
import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.setting.SettingActivity

internal class ContactUsInfoLambda(private val activity: SettingActivity) :
    suspend () -> ContactUsInfoBean? {
    override suspend fun invoke(): ContactUsInfoBean? {

        val cachedTitle = activity.cachedTitle
        val cachedUrl = activity.cachedUrl
        // TextUtils.isEmpty treats null and "" alike, so either value missing triggers the fetch.
        if (TextUtils.isEmpty(cachedTitle) || TextUtils.isEmpty(cachedUrl)) {
            activity.TAG
            return activity.helper.getContactUsInfo()
        } else {
            activity.TAG
            return null
        }
    }
}
