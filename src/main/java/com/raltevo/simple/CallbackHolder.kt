/*
 * Routes many kinds of platform callbacks through one class: each secondary constructor stores a
 * target object and a type tag, and each interface method casts the target back to the type that
 * method expects before forwarding the call. Only onActivityResult and onApplyWindowInsets look at
 * the tag. Every other method assumes a particular target, so calling it on a holder built around
 * a different target fails the cast. This means a holder must only be registered for the callback
 * that matches the constructor used to build it.
 */
package com.raltevo.simple

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Predicate
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.document.DocumentTransFragment
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.text.TextTranslationViewModel
import com.raltevo.simple.module.text.UiEvent
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R
import java.util.concurrent.TimeUnit

internal class CallbackHolder private constructor(
  private val type: Int,
  private val target: Any
) : 
 ActivityResultCallback<Any?>,
 Predicate<Any?>,
 FragmentResultListener,
 ResultSource.Callback,
 AsyncSource.Callback,
 OnApplyWindowInsetsListener,
 EventSource,
 ErrorListener {

	/**
	 * The tags set here are 8 (camera), 9 (document), 10 (history), 11 (home text), 12 (view
	 * model), 6 (OAID), 4 (clip predicate), 0 (result lambda) and 5 (fragment-result lambda), but
	 * only 0 and 8 are ever compared.
	 */
	constructor(fragment: CameraTranslationFragment) : this(8, fragment)

	constructor(fragment: DocumentTransFragment) : this(9, fragment)

	constructor(activity: DocumentTranslationHistoryActivity) : this(10, activity)

	constructor(fragment: HomeTextTranslationFragment) : this(11, fragment)

	constructor(viewModel: TextTranslationViewModel) : this(12, viewModel)

	constructor(helper: OaidHelper) : this(6, helper)

	constructor(predicate: java.util.function.Predicate<ClipData.Item>) : this(4, predicate)

	constructor(callback: (Any?) -> Unit) : this(0, callback)

	constructor(listener: (String, Bundle) -> Unit) : this(5, listener)

	
	/**
	 * Any language-check exception is turned into a toast event on the view model's uiState, and
	 * the exception itself is not inspected.
	 */
	override fun error(p0: Exception) {
		(target as TextTranslationViewModel).uiState.setValue(
			UiEvent.ShowToastEvent(AppContextHolder.getString(R.string.ts_language_check_error)))
	}

	
	/**
	 * Forwards the refresh event unchanged to the history screen's view model.
	 */
	override fun onRefresh(p0: RefreshEvent) {
		(target as DocumentTranslationHistoryActivity).viewModel.refresh(p0)
	}

	override fun respond(supported: Boolean, id: String?) = onOaidResult(supported, id)

	/**
	 * An empty id with support reported triggers a retry instead of a result, and the retry
	 * counter is kept in shared preferences so it persists between requests. For example, at count
	 * 1 it sleeps 4 s on the calling thread, stores 2, calls requestOaid again and returns without
	 * notifying the callback.
	 */
	fun onOaidResult(isSupported: Boolean, oaid: String?) {
		val helper = target as OaidHelper
		var result = oaid
		if (TextUtils.isEmpty(result) && isSupported) {
			val retryCount = helper.context.getSharedPreferences("openid_sdk_oaid_spf", 0).getInt("key_retry_count", 0)
			// Wait 2, 4 and 6 seconds before the first three retries
			val delaySeconds = when (retryCount) {
				0 -> 2
				1 -> 4
				2 -> 6
				else -> 0
			}
			// Once three retries have been used (count 3 or more), no sleep happens and null is
			// delivered.
			if (retryCount < 3) {
				try {
					TimeUnit.SECONDS.sleep(delaySeconds.toLong())
					helper.context.getSharedPreferences("openid_sdk_oaid_spf", 0).edit()
						.putInt("key_retry_count", retryCount + 1).apply()
					helper.requestOaid()
					return
				} catch (e: InterruptedException) {
					e.printStackTrace()
				}
			}
			result = null
		}
		// If the helper has no callback, the result is dropped.
		helper.callback?.onGetOaid(result)
	}

	
	/**
	 * Tag 0 passes the raw result to the stored lambda, and any other tag is handled as the
	 * document picker result.
	 */
	override fun onActivityResult(p0: Any?) {
		when (type) {
			0 -> (target as (Any?) -> Unit).invoke(p0)
			
			else -> {
					val fragment = target as DocumentTransFragment
			val it = p0 as ActivityResult?

			// 检查结果码和返回的 Intent
			if (it?.resultCode == AppCompatActivity.RESULT_OK) {
				val uri = it.data?.data
				if (uri != null) {
					val filePath = uri.toString()
					Logger.d("DocumentTransFragment", filePath)
					fragment.context?.let { ctx ->
						if(!UserPrefs.instance.isVip()) {
							// Non-VIP users go to a purchase screen instead of loading the file.
							// While the VIP countdown runs they get the single-item offer,
							// otherwise the product list, and both screens are tagged with the
							// document source.
							if(VipManager.instance.isCountingDown()) {
								val nv = Intent(ctx, VipSingleItemActivity::class.java)
								nv.putExtra("fromSource", "document_translator")
								ctx.startActivity(nv)

							}else {
								val nv = Intent(ctx, NewMultipleProductActivity::class.java)
								nv.putExtra("fromSource", "document_translator")
								ctx.startActivity(nv)
							}
						}else {
							fragment.viewModel.loadDocument(uri)
						}

					}

				}
			}
				}
		}
	}


	/**
	 * Both casts are unchecked, so a null or non-ClipData.Item argument throws instead of
	 * returning false.
	 */
	override fun test(p0: Any?): Boolean {
		return (target as java.util.function.Predicate<ClipData.Item>).test(p0 as ClipData.Item)
	}

	override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
		when (type) {
			8 -> {
				val fragment = target as CameraTranslationFragment
				val insets = p1
				val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
				// When the status bar reports 0 height, a fixed 36 dp is used as the top padding
				// instead.
				val finalPadding = if (statusBarHeight == 0) {
					ScreenUtils.dpToPx(36f) // 当状态栏高度为0时使用36dp
				} else {
					statusBarHeight
				}
				(fragment.binding as? CameraPreviewBinding)?.container?.setPadding(0, finalPadding, 0,0)
				// The insets are returned unconsumed, so child views still receive them.
				return insets
			}

			else -> {
					// Any tag other than 8 is treated as the home text screen, whose content is
					// padded by the exact status bar height with no fallback.
					val fragment = target as HomeTextTranslationFragment
				val insets = p1
				// 设置顶部内边距为状态栏高度
				    (fragment.binding as? HomeTextBinding)?.contentLayout?.setPadding(
				0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
				return insets
				}
		}
	}

	
	/**
	 * Passes the request key and bundle straight to the stored lambda.
	 */
	override fun onFragmentResult(p0: String, p1: Bundle) {
		(target as (String, Bundle) -> Unit).invoke(p0, p1)
	}

	
}
