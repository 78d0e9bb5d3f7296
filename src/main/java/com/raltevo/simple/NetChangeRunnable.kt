/*
 * One Runnable type carries deferred work for several unrelated targets. Each public constructor
 * fixes a type code from 5 to 13 that matches its target and argument types. run() casts both back
 * according to that code and performs one action. The primary constructor is private, so a code
 * can't be paired with the wrong objects. For example, (JsonRequestHandler, Exception) sets type
 * 6, and run() then calls callback.onError(0, message).
 */
package com.raltevo.simple

import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.utils.NetChangeObserver
import org.json.JSONObject

internal class NetChangeRunnable private constructor(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    constructor(target: JsonRequestHandler, argument: JSONObject) : this(5, target, argument)
    constructor(target: JsonRequestHandler, argument: java.lang.Exception) : this(6, target, argument)
    constructor(target: LanguageListViewModel, argument: List<LanguageItem>) : this(7, target, argument)
    constructor(target: LanguageSelectDialog, argument: String) : this(8, target, argument)
    constructor(target: LanguageDialogViewModel, argument: List<LanguageItem>) : this(9, target, argument)
    constructor(target: LanguageSelectDialog2, argument: String) : this(10, target, argument)
    constructor(target: LanguageChoiceDialog, argument: String) : this(11, target, argument)
    constructor(target: CameraTranslationFragment, argument: PreviewView) : this(12, target, argument)
    /**
     * Type 13 has no case of its own in run() and is handled by the else branch.
     */
    constructor(target: NetChangeObserver, argument: NetChangeObserver.NetworkState) : this(13, target, argument)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type){
            5 -> {
                (target as JsonRequestHandler).callback.onSuccess(argument as JSONObject)
            }
            6 -> {
                (target as JsonRequestHandler).callback.onError(0, (argument as java.lang.Exception).message)
            }
            7 -> {
                (target as LanguageListViewModel).mutableEvents.value = UiEvent.ShowRecentListEvent(argument as List<LanguageItem>)
            }
            8 -> {
                (target as LanguageSelectDialog).viewModel?.handleViewAction(Action.SearchAction(argument as String))
            }
            9 -> {
                (target as LanguageDialogViewModel).uiState.value = UiEvent.ShowRecentListEvent(argument as List<LanguageItem>)
            }
            10 -> {
                (target as LanguageSelectDialog2).viewModel?.onViewAction(Action.SearchAction(argument as String))
            }
            11 -> {
                (target as LanguageChoiceDialog).viewModel.search(argument as String)
            }
            // The preview's size is stored on the fragment before the camera provider is
            // requested, so the values are set by the time the listener runs.
            12 -> {
                val fragment = target as CameraTranslationFragment
                val pv = argument as PreviewView
                fragment.previewWidth = pv.width
                fragment.previewHeight = pv.height
                val instance = ProcessCameraProvider.getInstance(pv.context)
                // The listener runs on the main thread once the provider future completes.
                instance.addListener(CameraProviderListener(pv, fragment, instance), ContextCompat.getMainExecutor(pv.context))
            }
            else -> {
                (target as NetChangeObserver).networkState = argument as NetChangeObserver.NetworkState
            }
        }
    }
}
