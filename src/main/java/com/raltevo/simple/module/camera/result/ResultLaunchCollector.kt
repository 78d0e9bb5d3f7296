/*
 * Connects a view model's event stream to the camera result screen. A coroutine runs this object
 * as its block, and collect waits on the activity lifecycle and sends each event through a single
 * when. The collector keeps no state of its own: each branch reads the activity's binding, view
 * model or fragment manager when it runs, and the null checks skip a step when a view is missing.
 * Loading and image events work as a pair: the loading event hides the photo view and shows the
 * icon, and the image event makes the photo view opaque again and wires its gestures to one
 * matrix.
 */
package com.raltevo.simple.module.camera.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.ClickUtils
import com.raltevo.simple.ClipboardUtil
import com.raltevo.simple.ImageToggleAction
import com.raltevo.simple.LanguageManager
import com.raltevo.simple.LanguageSelectDialog
import com.raltevo.simple.PhotoLoadListener
import com.raltevo.simple.PhotoViewListener
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.bean.TranslateShowBean
import com.raltevo.simple.module.EditResultActivity
import com.universal.translator.R
import android.content.Intent
import android.graphics.Matrix
import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of the activity's view model while the activity is at least created
 * and turns each of them into an action on the screen (loading state, toasts, clipboard,
 * image display, editor and language dialogs).
 */
class ResultLaunchCollector(
    private val activity: CameraResultActivity,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; implementing the suspend function type only lets this object
     * be passed where a coroutine block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect(){
        // repeatOnLifecycle suspends until the lifecycle is destroyed and restarts the block each
        // time the lifecycle reaches CREATED again. The view model is read inside the block, so
        // each restart sees its current value, and nothing is collected while it is null.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val viewModel = activity.viewModel
            if (viewModel != null) {
                // flowWithLifecycle adds a second gate with STARTED as its default minimum state,
                // so events reach handleEvent only while the activity is started, even though the
                // outer block runs from CREATED.
                viewModel.events.flowWithLifecycle(activity.lifecycle).collect { event ->
                    handleEvent(event)
                }
            }
        }
    }


    /**
     * Any event type without its own branch falls to else and is dropped.
     */
    private fun handleEvent(event: ResultEvent) {
        when (event) {
            is ResultEvent.ShowResultEvent -> {
                activity.showResult(event.resultText, event.sourceText)
            }
            is ResultEvent.ShowLoadingEvent -> {
                activity.showLoading(true)
                // Alpha 0 hides the photo view but keeps it in the layout; the ShowImageEvent
                // branch sets it back to 1.
                activity.binding?.photoViewBinding?.photoView?.alpha = 0.0f
                activity.binding?.photoViewBinding?.ivIcon?.visibility = View.VISIBLE
                val ivIcon = activity.binding?.photoViewBinding?.ivIcon
                if (ivIcon != null) {
                    Glide.with(ivIcon).asBitmap().load(event.path).listener(CameraResultImageListener(activity)).into(ivIcon)
                }
            }
            is ResultEvent.ShowToastEvent -> {
                val message = event.message
                // TextUtils.isEmpty already rejects null; the extra null check lets the compiler
                // treat message as non-null.
                if (!TextUtils.isEmpty(message) && message != null) {
                    ToastUtils.showToast(message)
                }
            }
            is ResultEvent.TranslationFailedEvent -> {
                val message = AppContextHolder.getString(R.string.ts_translator_failed)
                if (!TextUtils.isEmpty(message) && message != null) {
                    ToastUtils.showToast(message)
                }
                // Loading is turned off after the failure toast, so a failed translation does not
                // leave the screen in the loading state.
                activity.showLoading(false)
            }
            is ResultEvent.CopyTextEvent -> {
                // The success toast is shown before the copy is made.
                ToastUtils.showToastRes(R.string.ts_copy_success)
                ClipboardUtil.copy(activity, event.text)
            }
            is ResultEvent.ShareEvent -> {
                AppContextHolder.shareText(activity, event.text)
            }
            is ResultEvent.ShowImageEvent -> {
                activity.showLoading(false)
                val photoViewBinding = activity.binding?.photoViewBinding
                if (photoViewBinding != null) {
                    val photoView = photoViewBinding.photoView
                    if (photoView != null) {
                        // the icon's drawable is kept so the action below can switch back to it
                        val drawable = photoViewBinding.ivIcon?.drawable
                        photoView.alpha = 1.0f
                        Glide.with(photoView).asDrawable().load(event.path).listener(PhotoLoadListener(activity)).into(photoView)
                        // One Matrix is shared by both PhotoViewListener instances and the toggle
                        // action, so all three work on the same transform. Each ShowImageEvent
                        // replaces them with new listeners bound to a fresh matrix.
                        val matrix = Matrix()
                        photoView.setOnViewDragListener(PhotoViewListener(photoView, matrix, 0))
                        photoView.setOnScaleChangeListener(PhotoViewListener(photoView, matrix, 1))
                        ClickUtils.setClickAction(photoView, 0L, ImageToggleAction(activity, drawable, photoView, matrix), 1)
                    }
                }
            }
            is ResultEvent.OpenEditEvent -> {
                val bean = TranslateShowBean(event.source, event.target, event.text)
                val intent = Intent(activity, EditResultActivity::class.java)
                // EditResultActivity receives the bean only if it reads the extra under this same
                // key.
                intent.putExtra("extra_name", bean)
                activity.startActivity(intent)
            }
            is ResultEvent.PickSourceLanguageEvent -> {
                val dialog = LanguageSelectDialog()
                dialog.selectListener = SourceLanguageListener(activity)
                val supportFragmentManager = activity.supportFragmentManager
                val sourceLanguages = LanguageManager.getInstance().sourceLanguages
                // The two dialog branches differ only in listener, language list and the number
                // given to showDialog, which is 1900 here and 1901 for target.
                dialog.showDialog(supportFragmentManager, 1900, event.languageCode, sourceLanguages)
            }
            is ResultEvent.PickTargetLanguageEvent -> {
                val dialog = LanguageSelectDialog()
                dialog.selectListener = TargetLanguageListener(activity)
                val supportFragmentManager = activity.supportFragmentManager
                val targetLanguages = LanguageManager.getInstance().targetLanguages
                dialog.showDialog(supportFragmentManager, 1901, event.languageCode, targetLanguages)
            }
            else -> Unit
        }
    }
}
