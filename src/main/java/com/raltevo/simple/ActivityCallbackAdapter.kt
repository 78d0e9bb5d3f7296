/*
 * Serves as one of three callbacks, depending on which constructor built it. A picked-image result
 * opens CameraResultActivity from the fragment. A refresh event asks the notice list for its next
 * page. Window insets pad a FrameLayout below the status bar. Each callback casts target to its
 * own type, so it works only on an instance built with the matching constructor.
 */
package com.raltevo.simple

import android.net.Uri
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.universal.translator.R

// kind 标明 target 的类型，决定 attachCompleter 的分派
class ActivityCallbackAdapter private constructor(@JvmField val kind: Int, @JvmField val target: Any) :
    ActivityResultCallback<Any?>, EventSource, OnApplyWindowInsetsListener {

    constructor(view: FrameLayout) : this(9, view)

    constructor(fragment: CameraTranslationFragment) : this(7, fragment)

    constructor(activity: NoticeCenterActivity) : this(8, activity)

    override fun onActivityResult(result: Any?) {
        // 处理选图结果
        (target as CameraTranslationFragment).apply {
            // A cancelled pick gives no Uri.
            val uri = result as Uri?
            // Nothing starts if the fragment is detached (null context), the pick was cancelled or
            // the Uri string is empty.
            context?.let {
                uri?.toString().takeIf { value -> !TextUtils.isEmpty(value) }?.let { resPath ->
                    it.startActivity(Intent(it, CameraResultActivity::class.java).apply {
                        putExtra("key_res_img_path", resPath)
                    })
                    activity?.overridePendingTransition(R.anim.page_right_in, R.anim.out_alpha)
                }
            }
        }
    }

    override fun onEvent(event: RefreshEvent) {
        // 通知列表加载下一页
        (target as NoticeCenterActivity).run {
            viewModel.run {
                // The index is raised before the call, so with pageIndex 1 page 2 is loaded and 2
                // is kept.
                loadNotices(++pageIndex)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 顶部内边距适配状态栏
        (target as FrameLayout).run {
            // Only the top padding follows the status-bar height; left, right and bottom are reset
            // to 0 on every pass.
            setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
        }
        // The insets go back as received, not consumed.
        return insets
    }
}
