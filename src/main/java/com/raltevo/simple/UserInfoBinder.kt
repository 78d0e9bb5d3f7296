/*
 * Shows one user's state in the subscription views: an ID line, a VIP badge and an expiry line. A
 * null user reads as a guest and, like a user who is not VIP, hides the badge and shows the
 * not-VIP text. A VIP sees either lifetime text or a dated expiry, both in brown.
 */
package com.raltevo.simple

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity
import java.util.Objects

class UserInfoBinder(
    @JvmField val viewModel: UserInfoViews,
    @JvmField val activity2: SubInfoActivity,
) : suspend (User?) -> Unit {

    override suspend fun invoke(userInfo: User?) {
        val userIdStr = if (userInfo != null) {
            "ID：${userInfo.bizId.ifEmpty { userInfo.id }}"
        } else {
            "游客"
        }
        viewModel.userIdText.text = userIdStr

        Objects.requireNonNull(AccountManager.getInstance())
        if (userInfo == null || !userInfo.isVip) {
            // Visibility is written only when it differs from the current value.
            if (viewModel.vipBadge.visibility != View.GONE) viewModel.vipBadge.visibility = View.GONE
            viewModel.vipExpireText.setText(R.string.pay_sdk_not_vip)
            return
        }

        if (viewModel.vipBadge.visibility != View.VISIBLE) viewModel.vipBadge.visibility = View.VISIBLE
        if (userInfo.isForeverVip) {
            viewModel.vipExpireText.text = activity2.getString(R.string.pay_sdk_whole_life_vip)
            viewModel.vipExpireText.setTextColor(ColorStateList.valueOf(Color.parseColor("#8D5814")))
        } else {
            val prefix = activity2.getString(R.string.pay_sdk_expire_date)
            val expireSpan = SpannableString("$prefix  ${userInfo.formatVipExpireTime()}")
            // The color runs from prefix.length to the end, so with a 5-character prefix the two
            // spaces and the date from index 5 on are colored while the prefix is not.
            expireSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#8D5814")),
                prefix.length,
                expireSpan.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            viewModel.vipExpireText.text = expireSpan
        }
    }
}
