package com.raltevo.simple

import android.annotation.SuppressLint
import android.net.Uri
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.view.CameraController
import androidx.camera.view.RotationProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.universal.translator.R
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

// kind 标明 target 的类型，决定 attachCompleter 的分派
class ActivityCallbackAdapter private constructor(@JvmField val kind: Int, @JvmField val target: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    RotationProvider.Listener, ActivityResultCallback<Any?>, EventSource, OnApplyWindowInsetsListener, EventListener.Factory {

    /**
     * Each constructor fixes kind to match the target type; attachCompleter, the listener
     * callbacks and create all cast target by that pairing, so a mismatched target fails with a
     * ClassCastException.
     */
    constructor(view: FrameLayout) : this(9, view)

    constructor(start: WaitForRepeatingRequestStart) : this(0, start)

    constructor(control: Camera2CameraControl) : this(1, control)

    constructor(repository: CameraRepository) : this(2, repository)

    constructor(surface: DeferrableSurface) : this(3, surface)

    constructor(observable: LiveDataObservable) : this(4, observable)

    constructor(processor: YuvToJpegProcessor) : this(5, processor)

    constructor(controller: CameraController) : this(6, controller)

    constructor(fragment: CameraTranslationFragment) : this(7, fragment)

    constructor(activity: NoticeCenterActivity) : this(8, activity)

    constructor(listener: EventListener) : this(10, listener)

    @SuppressLint("RestrictedApi")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Kinds 0 to 4 are matched explicitly; every other kind falls through to the
        // YuvToJpegProcessor cast, so it is valid only for kind 5.
        return when (kind) {
            0 -> WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer)
            1 -> Camera2CameraControl.h(target as Camera2CameraControl, completer)
            2 -> CameraRepository.a(target as CameraRepository, completer)
            3 -> DeferrableSurface.b(target as DeferrableSurface, completer)
            4 -> LiveDataObservable.d(target as LiveDataObservable, completer)
            else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
        }
    }

    override fun onRotationChanged(rotation: Int) {
        // Valid only for kind 6, where target is a CameraController.
        CameraController.a(target as CameraController, rotation)
    }

    override fun onActivityResult(result: Any?) {
        // 处理选图结果
        (target as CameraTranslationFragment).apply {
            // The result is cast to Uri without a null check, so an empty result fails the cast.
            val uri = result as Uri
            // Nothing starts if the fragment is detached (null context) or the Uri string is
            // empty.
            context?.let {
                uri.toString().takeIf { value -> !TextUtils.isEmpty(value) }?.let { resPath ->
                    it.startActivity(Intent(it, CameraResultActivity::class.java).apply {
                        putExtra("key_res_img_path", resPath)
                    })
                    // The transition is applied right after startActivity so it animates that
                    // navigation.
                    activity?.overridePendingTransition(R.anim.page_right_in, R.anim.out_alpha)
                }
            }
        }
    }

    override fun create(call: Call): EventListener {
        // Valid only for kind 10, where target is an EventListener.
        return Util.b(target as EventListener, call)
    }

    override fun onEvent(event: RefreshEvent) {
        // 通知列表加载下一页
        (target as NoticeCenterActivity).run {
            viewModel.run {
                // The page index is advanced before the load, so every refresh event asks for the
                // next page.
                loadNotices(++pageIndex)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 顶部内边距适配状态栏
        (target as FrameLayout).run {
            // Only the status bar's top inset is applied; other padding is reset to zero, and the
            // insets are returned unconsumed.
            setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
        }
        return insets
    }
}
