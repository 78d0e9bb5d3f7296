/*
 * Provides a fixed list of three sample comments, each pairing a nickname and comment text from
 * string resources with an avatar drawable id. The list is built once when the companion
 * initializes, so every caller shares it, and resources must be loadable by then.
 */
package com.raltevo.simple.bean

import com.raltevo.simple.ResUtils

/**
 * avatar is a drawable resource id for the caller to load; nickname and comment are already
 * resolved text.
 */
data class VipSingleCommentBean(val nickname: String, val avatar: Int, val comment: String) {

    companion object {
        /**
         * The strings are read once here and stored, so a later locale change does not update
         * them.
         */
        val list: List<VipSingleCommentBean> = run {
            val nameOne = ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_one)
            val commentOneInfo =
                ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_one_info)

            val nameTwo = ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_two)
            val commentTwoInfo =
                ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_two_info)

            val nameThree = ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_three)
            val commentThreeInfo =
                ResUtils.getString(com.universal.translator.R.string.ts_multiple_miss_three_info)

            // Entries stay in the order one, two, three, and each name is paired with its matching
            // info string and person icon.
            val commentList: List<VipSingleCommentBean> =
                listOf(
                    VipSingleCommentBean(
                        nickname = nameOne,
                        avatar = com.universal.translator.R.drawable.ts_icon_person_one,
                        comment = commentOneInfo
                    ),
                    VipSingleCommentBean(
                        nickname = nameTwo,
                        avatar = com.universal.translator.R.drawable.ts_icon_person_two,
                        comment = commentTwoInfo
                    ),
                    VipSingleCommentBean(
                        nickname = nameThree,
                        avatar = com.universal.translator.R.drawable.ts_icon_person_three,
                        comment = commentThreeInfo
                    ),
                )
            commentList
        }
    }
}
