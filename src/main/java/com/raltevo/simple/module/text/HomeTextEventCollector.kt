/*
 * Turns each UI event from the text-translation view model into an action on the fragment: view
 * updates through its binding, language and loading dialogs, speech playback, full-screen and
 * purchase screens, and leaving the activity. The collector has no state of its own. Everything
 * that must outlive one event, such as the weakly held loading dialog, the last back-press time
 * and the overflow dialog, is kept in fields of the fragment. Binding access is null-safe
 * throughout, so events that arrive while the fragment has no view skip their view updates.
 */
package com.raltevo.simple.module.text

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.raltevo.simple.DelayedTask
import com.raltevo.simple.FlowCollector2
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.LanguageSelectDialog2
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.LoadingDialogFragment
import com.raltevo.simple.MainHandler
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.TtsManager
import com.raltevo.simple.TtsPlaybackListener
import com.raltevo.simple.UrlUtils
import com.raltevo.simple.VipManager
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.universal.translator.R
import java.lang.ref.WeakReference

/**
 * Holds only the fragment reference; collectHomeText builds a fresh instance for each collection
 * run.
 */
internal class HomeTextEventCollector(
    private val fragment: HomeTextTranslationFragment,
) : FlowCollector2<UiEvent> {
    /**
     * Called once per emitted event on the collecting coroutine, and handles it by calling into
     * the fragment.
     */
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowToastEvent -> ToastUtils.showText(value.message)
            is UiEvent.ShowLanguageEvent -> fragment.setResultTexts(value.sourceLanguage, value.targetLanguage)
            is UiEvent.ShowTopSettingEvent -> fragment.setLogoVisible(value.show)
            is UiEvent.ShowButtonTranslatorEvent -> fragment.updateTitle(value.show, value.selected, value.showHtmlBt)
            is UiEvent.ShowTranslatorResultEvent -> fragment.showResult(value.show, value.sourceLanguage, value.sourceContent, value.targetLanguage, value.targetContent)
            is UiEvent.ChangeInputFocusEvent -> fragment.setFocus(value.focus)
            is UiEvent.UpdateInputAreaStatusUIEvent -> fragment.showTranslatingState(value.success, value.sourceLanguage, value.needShowInputClose)
            is UiEvent.SetInputContentEvent -> fragment.setInputText(value.content)
            is UiEvent.ShowInputPurgeContentEvent -> fragment.binding?.purgeContentText?.text = value.content
            is UiEvent.UpdateLanguageEvent -> fragment.setResultTexts(value.sourceLanguageName, value.targetLanguageName)
            is UiEvent.ShowSourceLanguageDialogEvent -> {
                // The source and target pickers differ only in listener class, isSourceLanguage
                // flag, the number passed to showDialog and which recent-history list from
                // FreeQuotaManager they receive.
                val mDialog = LanguageSelectDialog2()
                mDialog.listener = LanguageSelectCallbackImpl(fragment)
                mDialog.isSourceLanguage = true
                mDialog.showDialog(fragment.childFragmentManager, 1900, value.selectedLanguageCode, FreeQuotaManager.getInstance().recentSourceHistory)
            }

            is UiEvent.ShowTargetLanguageDialogEvent -> {
                val mDialog = LanguageSelectDialog2()
                mDialog.listener = LanguageSwitchCallbackImpl(fragment)
                mDialog.isSourceLanguage = false
                mDialog.showDialog(fragment.childFragmentManager, 1901, value.selectedLanguageCode, FreeQuotaManager.getInstance().recentTargetHistory)
            }

            is UiEvent.InputAreaTtsPlay -> {
                // The elvis return leaves emit when the fragment has no context, so the speech
                // request is dropped, not deferred; each request gets its own TtsPlaybackListener
                // bound to the fragment.
                TtsManager.startSynthesis(fragment.context ?: return, value.languageCode, value.content, TtsPlaybackListener(fragment))
            }

            is UiEvent.ResultAreaTtsPlay -> {
                TtsManager.startSynthesis(fragment.context ?: return, value.languageCode, value.content, TtsPlaybackListener(fragment))
            }

            is UiEvent.StartResultFullScreenEvent -> {
                // The full-screen screen shows whatever text the result view currently displays;
                // only the language code comes from the event.
                fragment.binding?.resultSourceText?.let { resultSourceText ->
                    LandscapeScreenShowActivity.start(resultSourceText.context, resultSourceText.text.toString(), value.languageCode)
                }
            }

            is UiEvent.ShowLoadingEvent -> {
                val show = value.show
                // A LoadingDialogFragment is built only when none is held; it is cancelable
                // through its arguments and gets its back-key listener once, at creation.
                if (fragment.weakCallback == null) {
                    val bundle = Bundle().apply {
                        putBoolean("isCancelable", true)
                    }
                    val loadingDialogFragment = LoadingDialogFragment().apply {
                        arguments = bundle
                    }
                    fragment.weakCallback = WeakReference(loadingDialogFragment)
                    fragment.weakCallback?.get()?.backKeyListener = TextDialogDismissListener(fragment)
                }
                // isDismissed is reset before every show so the dialog starts in the shown state
                // again.
                if (show) {
                    fragment.weakCallback?.get()?.let { loadingDialogFragment ->
                        loadingDialogFragment.isDismissed = false
                        loadingDialogFragment.show(fragment.childFragmentManager, "Loading")
                    }
                } else {
                    // Hiding dismisses the dialog and drops the reference, so a show, hide, show
                    // sequence creates two separate dialog instances.
                    fragment.weakCallback?.get()?.dismiss()
                    fragment.weakCallback?.clear()
                    fragment.weakCallback = null
                }
            }

            is UiEvent.ShowResultAreaEvent -> {
                // The result and input containers are toggled oppositely, so exactly one of them
                // is visible.
                fragment.binding?.resultContainer?.visibility = if (value.show) View.VISIBLE else View.GONE
                fragment.binding?.inputContainer?.visibility = if (value.show) View.GONE else View.VISIBLE
            }

            is UiEvent.ResetInputUiEvent -> {
                val needFocus = value.needFocus
                fragment.binding?.inputContainer?.visibility = View.VISIBLE
                fragment.binding?.resultContainer?.visibility = View.GONE
                // The watcher is detached while the input text is rewritten programmatically and
                // reattached afterwards, so those edits never reach it.
                fragment.binding?.inputEditText?.removeTextChangedListener(fragment.textWatcher)
                fragment.setLogoVisible(true)
                val trim = fragment.binding?.inputEditText?.text?.toString()?.trim()
                fragment.setInputText(trim ?: "")
                fragment.setFocus(needFocus)
                // Example: input "  hello " trims to "hello", so the selected flag is true; a
                // blank input trims to "" and gives false.
                fragment.updateTitle(true, !TextUtils.isEmpty(trim), UrlUtils.isUrl(trim))
                fragment.binding?.inputHintText?.visibility = View.GONE
                fragment.binding?.purgeContentText?.visibility = if (needFocus) View.VISIBLE else View.GONE
                fragment.binding?.inputCloseView?.visibility = if (needFocus) View.VISIBLE else View.GONE
                fragment.binding?.inputEditText?.addTextChangedListener(fragment.textWatcher)
                // Both the banner and the crown follow the same VIP check here, whereas the
                // last-success branch always hides the banner.
                fragment.setTopCardVisible(VipManager.instance.shouldShowVipEntry(), VipManager.instance.shouldShowVipEntry())
                fragment.resetAnimations()
            }

            is UiEvent.BackPressEvent -> {
                // A second back press within two seconds leaves the app
                if (System.currentTimeMillis() - fragment.lastActionTime > 2000) {
                    // Example: last press at 7000 ms and this one at 10000 ms differ by 3000, so a
                    // toast is shown and 10000 is stored; a press at 11500 differs by 1500 and
                    // exits, and a gap of exactly 2000 exits too.
                    ToastUtils.showTextRes(R.string.ts_one_more_back)
                    fragment.lastActionTime = System.currentTimeMillis()
                } else {
                    // The OS brand is read by reflection, and any Throwable, such as the class
                    // being absent, counts as false and leads to a plain finish.
                    val isHarmonyOS = try {
                        val classBuildEx = Class.forName("com.huawei.system.BuildEx")
                        val osBrand = classBuildEx.getMethod("getOsBrand")
                        val invokeResult = osBrand.invoke(classBuildEx)
                        "Harmony".equals(invokeResult.toString(), ignoreCase = true)
                    } catch (e: Throwable) {
                        false
                    }
                    // finishAndRemoveTask also removes the task from recents, while finish only
                    // ends the activity.
                    if (isHarmonyOS) {
                        fragment.activity?.finishAndRemoveTask()
                    } else {
                        fragment.activity?.finish()
                    }
                }
            }

            is UiEvent.ShowLastSuccessTranslatorUiEvent -> {
                // Restores the last successful translation: the logo shows, the title buttons are
                // hidden, input loses focus and both result texts are filled in.
                fragment.setLogoVisible(true)
                fragment.updateTitle(false, false, false)
                fragment.setFocus(false)
                fragment.showTranslatingState(true, value.sourceLanguageName, true)
                fragment.showResult(
                    true,
                    value.sourceLanguageName,
                    value.lastSuccessSourceContent,
                    value.targetLanguageName,
                    value.lastSuccessTargetContent
                )
                fragment.setTopCardVisible(false, VipManager.instance.shouldShowVipEntry())
            }

            is UiEvent.ShowVipEntryEvent -> {
                fragment.setTopCardVisible(value.bannerShow, value.crownShow)
            }

            is UiEvent.ShowVipTimingAreaEvent -> {
                fragment.binding?.countDownBinding?.rootLayout?.visibility = if (value.show) View.VISIBLE else View.GONE
            }

            is UiEvent.UpdateVipCountDownTimeEvent -> {
                val list = value.timeList
                // Lists shorter than four are ignored, and entries past index 3 are unused; index
                // 0 goes to the title, 1 to the content, 2 to the footer and 3 to the subtitle.
                if (list.size >= 4) {
                    fragment.binding?.countDownBinding?.titleText?.text = list[0]
                    fragment.binding?.countDownBinding?.subtitleText?.text = list[3]
                    fragment.binding?.countDownBinding?.contentText?.text = list[1]
                    fragment.binding?.countDownBinding?.footerText?.text = list[2]
                }
            }

            is UiEvent.ShowVipTimeEndAreaEvent -> {
                fragment.binding?.vipTimeEndBinding?.rootLayout?.visibility = if (value.show) View.VISIBLE else View.GONE
            }

            is UiEvent.NavigateToPurchaseEvent -> {
                fragment.navigateToPurchase("text_translator")
            }

            // Matched without is, so this event is a single object; the task is posted to the main
            // handler after 600 ms and is not cancelled here.
            UiEvent.PostDelayedTaskEvent -> {
                MainHandler.handler.postDelayed(DelayedTask(fragment, 1), 600L)
            }

            is UiEvent.ShowInputOverflowEvent -> {
                fragment.loadingDialog.let {
                    // A new overflow dialog is created only when none is showing, so repeated
                    // events never stack dialogs; the new one replaces the stored reference.
                    if (it?.isShowing != true) {
                        fragment.context?.let { context ->
                            fragment.loadingDialog = LoadingDialog(context)
                            fragment.loadingDialog?.show()
                            val text = fragment.getString(R.string.ts_input_overflow_text)
                            val button = fragment.getString(R.string.ts_know_text)
                            fragment.loadingDialog?.dialogBinding?.tvWarnInfo?.text = text
                            fragment.loadingDialog?.dialogBinding?.tvWarnBtnText?.text = button
                        }
                    }
                }
            }

            is UiEvent.WebpageTransEvent -> {
                // Falls back to an empty string when the binding or its text is null.
                fragment.openWebpage(fragment.binding?.inputText?.text?.toString() ?: "")
            }
        }
    }
}
