/*
 * Copies a non-null contact bean's phone into the notice activity's title and its remark into
 * source; a null bean changes nothing.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.ContactUsInfoBean
import com.raltevo.simple.module.notice.NoticeCenterActivity

class ContactInfoCallback(private val activity: NoticeCenterActivity) :
    (ContactUsInfoBean?) -> Unit {
    override fun invoke(it: ContactUsInfoBean?) {
        if (it != null) {
            activity.title = it.phone
            activity.source = it.remark
        }
    }
}
