/*
 * Fills one review page from its bean by looking up three views by id in the holder: the avatar
 * gets an image resource, and the nickname and review get plain text.
 */
package com.raltevo.simple

import android.widget.ImageView
import android.widget.TextView
import com.raltevo.simple.bean.VipSingleCommentBean
import com.universal.translator.R

/**
 * Shows one VipSingleCommentBean (avatar, nickname, review) in the review pager of
 * VipSingleItemActivity.
 */
class VipCommentItemBinder : ItemAdapter(R.layout.item_vip_single_comment) {

    override fun bindItem(holder: ItemViewHolder, bean: Any?, position: Int) {
        // The cast fails with an exception if the adapter hands in anything other than a
        // VipSingleCommentBean, and a null bean also fails it.
        val comment = bean as VipSingleCommentBean
        (holder.getView(R.id.item_vip_comment_iv_avatar) as ImageView).setImageResource(comment.avatar)
        (holder.getView(R.id.item_vip_comment_tv_nickname) as TextView).text = comment.nickname
        (holder.getView(R.id.item_vip_comment_tv_comment) as TextView).text = comment.comment
    }
}
