/*
 * Copies a contact bean's phone into the settings activity's cached title and its remark into the
 * cached URL, and does nothing for a null bean.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.setting.SettingActivity

internal class ContactUsInfoHandler(private val activity: SettingActivity) : (ContactUsInfoBean?) -> Unit {

    override fun invoke(bean: ContactUsInfoBean?) {
        if (bean != null) {
            activity.cachedTitle = bean.phone
            activity.cachedUrl = bean.remark
        }
    }
}
