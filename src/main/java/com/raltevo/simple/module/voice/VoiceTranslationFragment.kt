/*
 * Runs a voice translation screen. startListening takes the pressed view, sets the speech language
 * for that side and starts recognition. Partial results build up in recognizedText and show in a
 * listening dialog, and the dialog's translate action sends that text to the view model with the
 * chosen languages. Results arrive through collectors started in initView and fill a list whose
 * rows can play synthesized speech. currentPlay tracks the single row being downloaded or played,
 * and the TTS, player and stop paths each clear its flags and refresh that row. Source and target
 * languages, plus up to five recent picks per side, are restored from preferences at start and
 * saved again when the view is destroyed.
 */
package com.raltevo.simple.module.voice

import android.os.Bundle
import android.text.StaticLayout
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.AppCoroutineScope
import com.raltevo.simple.AsrCallback
import com.raltevo.simple.AsrHelper
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.AudioPlayer2
import com.raltevo.simple.AudioRecordBinding
import com.raltevo.simple.BaseBindingFragment
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.FileUtils
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageCodeMap
import com.raltevo.simple.LiveDataObserverAdapter
import com.raltevo.simple.LiveDataObserverAdapter2
import com.raltevo.simple.PermissionChecker
import com.raltevo.simple.PermissionDialog
import com.raltevo.simple.PermissionRequester
import com.raltevo.simple.RecordPermissionContinuation
import com.raltevo.simple.ShowPermissionErrorFunction
import com.raltevo.simple.SettingsManager2
import com.raltevo.simple.SourceLanguageObserver
import com.raltevo.simple.TargetLanguageObserver
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.TtsManager
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.ViewClickUtils
import com.raltevo.simple.VoiceLanguagePreferences
import com.raltevo.simple.VoiceLayoutListener
import com.raltevo.simple.VoiceListAdapter
import com.raltevo.simple.VoiceListeningDialog
import com.raltevo.simple.VoiceManager
import com.raltevo.simple.VoiceTextClickListener
import com.raltevo.simple.VoiceTouchListener
import com.raltevo.simple.VoiceTouchListener2
import com.raltevo.simple.VoiceTransListCollector
import com.raltevo.simple.VoiceTransListHost
import com.raltevo.simple.VoicePermissionCallback
import com.raltevo.simple.VoiceTransPopupWindow
import com.raltevo.simple.VoiceTransResultCollector
import com.raltevo.simple.VoiceTranslationAdapterListener
import com.raltevo.simple.VoiceTranslationClickListener
import com.raltevo.simple.WindowInsetsListener
import com.raltevo.simple.bean.Language
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.launchRequest
import com.raltevo.simple.manager.VoiceLangeData
import com.universal.translator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.security.MessageDigest

class VoiceTranslationFragment : BaseBindingFragment<AudioRecordBinding>() {
    val logTag = "VoiceTranslationFragment"
    override val layoutId: Int
        get() = R.layout.fragment_voice_translation_layout

    val viewModel by viewModels<VoiceTransListHost>()
    /**
     * A position of -1 means no row is current, so resetPlayState and ttsDownloadListener skip
     * notifying the adapter.
     */
    var currentPlay = CurrentPlayBean(-1, null)
    /**
     * Held so showPermissionDialog can dismiss an earlier dialog before making a new one, and so
     * onDestroyView can close it.
     */
    var permissionDialog: PermissionDialog? = null
    var voiceDialog: VoiceListeningDialog? = null
    /**
     * Stays null until a language is picked or restored. While it is null, onTranslate sends
     * nothing and onDismiss leaves the source bottom label unchanged.
     */
    var sourceLanguage: Language? = null
    var targetLanguage: Language = Language("", AppContextHolder.getString(R.string.ts_main_english))
    var popupWindow: VoiceTransPopupWindow? = null
    /**
     * Most recent pick first, capped at MAX_HISTORY_SIZE by showLanguagePicker. Loaded by
     * getHistoryLists and written back in onDestroyView.
     */
    val sourceHistory: MutableList<Language> = ArrayList()
    val targetHistory: MutableList<Language> = ArrayList()

    // 当前按下的按钮
    var pressedView: View? = null

    // 已识别的文本
    var recognizedText: String? = ""
    // 上一轮识别的文本
    var previousText: String? = ""

    /**
     * recordState takes only these two values. STATE_LISTENING blocks a second startListening, and
     * onDismiss returns the state to STATE_IDLE.
     */
    val STATE_IDLE = 1
    val STATE_LISTENING = 2

    var recordState = STATE_IDLE
    /**
     * Receives speech recognition callbacks from voiceManager. It joins the segments into
     * recognizedText and splits the text across the dialog's two lines.
     */
    val asrListener: AsrCallback = object : AsrCallback {
        // 上一段识别是否已结束
        private var isFirstPart = false

        // Completion, like onAsrStop, needs no handling here, because onResult already shows every
        // partial result and the dialog drives translation.
        override fun onComplete(text: String?, json: String?) {
        }

        // Trace: "hello" with end=false gives "hello". Then "hello world" with end=true gives
        // "hello world". Then "ok" with end=false first copies "hello world" into previousText,
        // which gives "hello worldok".
        override fun onResult(text: String?, json: String?, end: Boolean) {
            // Recognition gives no audio level, so the wave shows a random volume from 60 to 90,
            // both ends included, on each result.
            voiceDialog?.waveLine?.setVolume((60..90).random())
            if (isFirstPart) {
                previousText = recognizedText
            }
            recognizedText = "$previousText$text"
            val dialog = voiceDialog
            val content = recognizedText
            if (dialog != null && content != null) {
                dialog.text = content
                dialog.tvTop?.let { tvTop ->
                    tvTop.text = content

                    val paint = tvTop.paint
                    // 宽度：控件宽度 - 左右内边距
                    val textWidth: Int? = tvTop.measuredWidth - tvTop.paddingLeft - tvTop.paddingRight

                    // 计算第一行能显示到的位置
                    val splitIndex = if (paint != null && textWidth != null) {
                        val staticLayout = StaticLayout.Builder.obtain(
                            content, 0, content.length, paint, textWidth
                        ).build()
                        staticLayout.getLineVisibleEnd(0)
                    } else {
                        0
                    }

                    // 超出第一行的部分显示在下面
                    if (content.length - 1 > splitIndex) {
                        // The end bound is content.length - 1, so with 30 characters and a split
                        // at 12 the bottom view gets offsets 12 to 28. The bottom view is only
                        // updated when the text reaches past the first line.
                        val bottomStr = content.subSequence(splitIndex, content.length - 1)
                        dialog.tvBottom?.text = bottomStr
                    }
                }
            }

            // 记录该句子是否结束，供下一次回调判断
            isFirstPart = end
        }

        // A random low volume from 30 to 40 shows the recognizer is ready before any speech
        // arrives.
        override fun onReady() {
            voiceDialog?.waveLine?.setVolume((30..40).random())
        }

        override fun onAsrStop() {
        }
    }
    /**
     * Created on first use, so asrListener is already set up when it is passed in.
     */
    val voiceManager: VoiceManager by lazy { AsrHelper(asrListener) }

    /**
     * Both callbacks read pressedView to tell the source side from the target side, so
     * startListening must have set it first.
     */
    val voiceDialogListener = object : VoiceListeningDialog.Listener {
        // Acts only while listening and only with non-empty recognized text and a known source
        // language. The last argument tells the view model which side was spoken.
        override fun onTranslate(toTrans: String?) {
            val sourceId = pressedView?.id == R.id.voiceSourceArea
            if (recordState == STATE_LISTENING) {
                if (recognizedText.isNullOrEmpty()) {
                    ToastUtils.show(R.string.ts_no_listen_empty)
                } else {
                    sourceLanguage?.let { leftLang ->
                        viewModel.translateVoice(recognizedText!!, leftLang, targetLanguage, sourceId)
                    }
                }
            }
        }

        // Ends the listening session: stops recording, hides the recording group, restores the
        // bottom label for the side that was pressed, and clears pressedView and both text buffers
        // so the next session starts empty.
        override fun onDismiss() {
            val sourceId = pressedView?.id == R.id.voiceSourceArea
            recordState = STATE_IDLE
            voiceManager.stopRecording()
            binding?.groupRecording?.visibility = View.INVISIBLE
            if (sourceId) {
                sourceLanguage?.let {
                    updateBottomLanguage(LanguageCodeMap.langMaps[it.language], true)
                }
            } else {
                updateBottomLanguage(LanguageCodeMap.langMaps[targetLanguage.language], false)
            }

            pressedView = null
            recognizedText = ""
            previousText = ""
        }
    }
    /**
     * Built on first access. If context is null then, this stays null for the whole fragment, and
     * every use goes through ?.
     */
    val adapter by lazy { context?.let { VoiceListAdapter(it) } }

    val ttsDownloadListener = object : TtsManager.TtsListener() {
        // A download counts only if its text matches the current row's dstContent. Audio plays
        // only when the row was waiting to play (isPendPlay). Either way the row is redrawn.
        override fun onSuccess(content: String?, downloadPath: String?) {
            if (content == currentPlay.data?.dstContent) {
                if (currentPlay.data?.isPendPlay == true) {
                    currentPlay.data?.playing = true
                    currentPlay.data?.downing = false
                    currentPlay.data?.isPendPlay = false
                    if (downloadPath != null) {
                        playAudio(downloadPath)
                    }
                }
                // 只更新单个 item
                if (currentPlay.pos != -1) {
                    adapter?.notifyItemChanged(currentPlay.pos)
                }
            }
        }

        // Deletes the partly written file, if a path was given, then clears the row's play flags.
        override fun onError(content: String?, path: String?) {
            if (path != null) {
                FileUtils.deleteFile(context, File(path))
            }
            resetPlayState()
        }
    }

    /**
     * Player callback for TTS audio. Both completion and error end with resetPlayState so the
     * row's icon returns to idle.
     */
    val playCallback = object : AudioPlayer2.PlayerCallback() {
        override fun onComplete() {
            resetPlayState()
        }

        override fun onError() {
            val dstContent = currentPlay.data?.dstContent
            // 缓存文件名为内容的摘要
            val fileName = try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = digest.digest(dstContent?.toByteArray(Charsets.UTF_8))
                val sb = StringBuffer()
                for (b in bytes) {
                    var hex = Integer.toHexString(b.toInt() and 0xFF)
                    if (hex.length < 2) {
                        hex = "0" + hex
                    }
                    sb.append(hex)
                }
                sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            // Removes the cached audio for this text so that a failed file is not reused.
            val file = FileUtils.getTtsFile(context, fileName)
            FileUtils.deleteFile(context, file)
            resetPlayState()
        }
    }
    /**
     * Read once, when the fragment is constructed. A change made in settings later is not seen by
     * this instance.
     */
    val autoPlayEnabled: Boolean =
        SettingsManager2.get().prefs().getBoolean("key_is_auto_play", false)

    val MAX_HISTORY_SIZE = 5

    fun isVip(): Boolean {
        return UserPrefs.instance.isVip()
    }

    fun startListening(view: View?) {
        // A null view, or a call while already listening, is ignored. Otherwise any playing audio
        // stops before the microphone opens.
        if (view != null && recordState != STATE_LISTENING) {
            stopAllPlayback()
            pressedView = view
            val langMaps = LanguageCodeMap.langMaps
            if (view.id == R.id.voiceSourceArea) {
                val language = sourceLanguage?.language ?: ""
                // Both slots get the recognition code of the pressed side's language. A language
                // missing from langMaps gives empty codes.
                voiceManager.setLanguages(
                    arrayOf(langMaps[language]?.ydCode ?: "", langMaps[language]?.ydCode ?: "")
                )
            } else {
                val language = targetLanguage.language
                voiceManager.setLanguages(
                    arrayOf(langMaps[language]?.ydCode ?: "", langMaps[language]?.ydCode ?: "")
                )
            }
            // Both buffers are cleared before recording starts so that text from an earlier
            // session cannot be joined onto the new one.
            if (recordState == STATE_IDLE) {
                recordState = STATE_LISTENING
                recognizedText = ""
                previousText = ""
                binding?.groupRecording?.visibility = View.VISIBLE
                binding?.tvListenStatus?.setText(R.string.ts_on_the_listen)
                binding?.waveLine?.start()
                binding?.tvFingerTip?.setText(R.string.ts_finger_status_cancel)
                voiceManager.startRecording()
            }
        }
    }

    fun requestStoragePermission(fragment: Fragment) {
        // The callback's last argument is 1 here and 0 in requestRecordPermission, which keeps the
        // two requests apart.
        PermissionRequester(fragment)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .request(VoicePermissionCallback(this, fragment, 1))
    }

    /**
     * Clears the current row's flags but keeps its position, so the row can still be redrawn.
     * stopAllPlayback instead also resets the position to -1.
     */
    fun resetPlayState() {
        currentPlay.data?.playing = false
        currentPlay.data?.downing = false
        currentPlay.data?.isPendPlay = false
        if (currentPlay.pos != -1) {
            adapter?.notifyItemChanged(currentPlay.pos)
        }
    }

    fun showTipLayout() {
        binding?.layoutTip?.visibility = View.VISIBLE
    }

    /**
     * The language observers are attached before loadLanguages, and the list collectors are
     * started before loadVoiceTransList. Then the record permission flow runs, and after that the
     * click handlers are wired.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewModel.targetLanguage.observe(this, LiveDataObserverAdapter(TargetLanguageObserver(this), 3))
        viewModel.sourceLanguage.observe(this, LiveDataObserverAdapter2(SourceLanguageObserver(this), 3))
        viewModel.loadLanguages()

        getHistoryLists()
        lifecycleScope.launchRequest<Any?> {
            block = { RecordPermissionContinuation(this@VoiceTranslationFragment).run() }
            onError = ShowPermissionErrorFunction.instance
        }

        binding?.viewDivider?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsListener(it, 3))
        }
        binding?.clRoot?.viewTreeObserver?.addOnGlobalLayoutListener(VoiceLayoutListener(this))

        adapter?.listener = VoiceTranslationAdapterListener(this)
        binding?.rvList?.adapter = adapter
        (binding?.rvList?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Item animation is turned off, so the notifyItemChanged calls from the play paths redraw
        // rows without a change animation.
        binding?.rvList?.itemAnimator = null
        binding?.rvList?.layoutManager = LinearLayoutManager(context)

        lifecycleScope.launch(block = VoiceTransListCollector(this))
        lifecycleScope.launch(block = VoiceTransResultCollector(this))
        viewModel.loadVoiceTransList()

        binding?.ivBack?.setOnClickListener(VoiceTranslationClickListener(this, 0))
        binding?.tvTitle?.setOnClickListener(VoiceTextClickListener(this, 0))
        binding?.recorderLeft?.setOnTouchListener(VoiceTouchListener(this))
        binding?.recorderRight?.setOnTouchListener(VoiceTouchListener2(this))
        binding?.ivOption?.setOnClickListener(VoiceTranslationClickListener(this, 1))
        binding?.tvSource?.setOnClickListener(VoiceTextClickListener(this, 1))
        binding?.tvResult?.setOnClickListener(VoiceTranslationClickListener(this, 2))

        binding?.clBottom?.let {
            ViewClickUtils.onSingleClick(it, handler = SourceLangClickHandler(this))
        }

        binding?.clContent?.let {
            ViewClickUtils.onSingleClick(it, handler = TargetLangClickHandler(this))
        }
    }

    /**
     * Two child coroutines each read one side's stored JSON history. An empty stored value leaves
     * that list as it is; otherwise the list's contents are replaced.
     */
    fun getHistoryLists() {
        lifecycleScope.launch {
            launch {
                val srcValue: String = VoiceLanguagePreferences.get().prefs()
                    .getString("voice_source_recent_history", "")
                if (srcValue.isNotEmpty()) {
                    val type = object : TypeToken<List<Language>>() {}.type
                    val list: List<Language> = Gson().fromJson(srcValue, type)
                    sourceHistory.clear()
                    sourceHistory.addAll(list)
                }
            }
            launch {
                val dstValue: String = VoiceLanguagePreferences.get().prefs()
                    .getString("voice_target_recent_history", "")
                if (dstValue.isNotEmpty()) {
                    val type = object : TypeToken<List<Language>>() {}.type
                    val list: List<Language> = Gson().fromJson(dstValue, type)
                    targetHistory.clear()
                    targetHistory.addAll(list)
                }
            }
        }
    }

    /**
     * Shows the language name on its side, updates that side's bottom hint, and saves the language
     * as JSON under a key for that side.
     */
    fun updateLanguage(isSource: Boolean, language: Language) {
        if (isSource) {
            binding?.tvSource?.text = language.name
            updateBottomLanguage(LanguageCodeMap.langMaps[language.language], true)
            VoiceLanguagePreferences.get()
                .putString("voice_source_language", JsonUtils.toJson(language))
        } else {
            binding?.tvResult?.text = language.name
            updateBottomLanguage(LanguageCodeMap.langMaps[language.language], false)
            VoiceLanguagePreferences.get()
                .putString("voice_target_language", JsonUtils.toJson(language))
        }
    }

    /**
     * Three branches. When started from a ConfirmDialog, it sets that dialog's texts and requests
     * the permission. When the permission is already granted, it goes straight to voiceManager.
     * Otherwise it first shows a ConfirmDialog, whose confirm button starts the request. Any error
     * becomes a toast.
     */
    fun checkStoragePermission(fragment: Fragment) {
        lifecycleScope.launchRequest<Any?> {
            block = {
                if (fragment is ConfirmDialog) {
                    fragment.setTexts(
                        R.string.ts_permission_storage_tag,
                        R.string.ts_permission_storage_dec
                    )
                    // The permission request is launched on the main dispatcher of the app-wide
                    // scope, not from inside this block.
                    AppCoroutineScope.scope.launch(AppCoroutineScope.context + Dispatchers.Main) {
                        requestStoragePermission(fragment)
                    }
                } else if (PermissionChecker.hasPermission(
                        fragment.context,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    activity?.let {
                        voiceManager.onStoragePermissionGranted(it)
                    }
                } else {
                    ConfirmDialog.newInstance(
                        R.string.ts_permission_storage_tag,
                        R.string.ts_permission_storage_dec
                    ).show(childFragmentManager, object : ConfirmDialog.PermissionDialogListener {
                        override fun onConfirm(dialog: ConfirmDialog) {
                            AppCoroutineScope.scope.launch(AppCoroutineScope.context + Dispatchers.Main) {
                                requestStoragePermission(dialog)
                            }
                        }
                    })
                    // Gives the else branch a Unit value, like the other branches.
                    Unit
                }
            }
            onError = {
                ToastUtils.show(R.string.ts_permission_error)
            }
        }
    }

    /**
     * bean.dstCode must not be null, because the !! throws otherwise. Nothing happens when the
     * fragment has no context. The result arrives in ttsDownloadListener.
     */
    fun downloadTts(bean: VoiceTransBean) {
        context?.let {
            TtsManager.startSynthesis(it, bean.dstCode!!, bean.dstContent, ttsDownloadListener)
        }
    }

    fun hideTipLayout() {
        binding?.layoutTip?.visibility = View.GONE
    }

    /**
     * Stops playback and detaches the shared player's listener before the view goes away. Saves
     * both histories and releases voiceManager. The player errors are swallowed so teardown still
     * runs.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        stopAllPlayback()
        try {
            AudioPlayer.Holder.instance.playerState.listener = null
        } catch (e: Exception) {
        }
        VoiceLanguagePreferences.get()
            .putString("voice_source_recent_history", JsonUtils.toJson(sourceHistory))
        VoiceLanguagePreferences.get()
            .putString("voice_target_recent_history", JsonUtils.toJson(targetHistory))
        voiceManager.onDestroy()
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A null langData changes nothing. The source side writes the target view's empty-state text,
     * and the target side writes the source view's empty-state text.
     */
    fun updateBottomLanguage(langData: VoiceLangeData?, isSource: Boolean) {
        langData?.let {
            if (isSource) {
                binding?.tvStatus?.text = it.bottomLangStr
                binding?.includeResult?.tvTargetText?.text = it.emptyContent
            } else {
                binding?.tvAction?.text = it.bottomLangStr
                binding?.includeResult?.tvSourceText?.text = it.emptyContent
            }
        }
    }

    fun requestRecordPermission(fragment: Fragment) {
        PermissionRequester(fragment)
            .permission("android.permission.RECORD_AUDIO")
            .request(VoicePermissionCallback(this, fragment, 0))
    }

    /**
     * Cancels synthesis and stops the shared player. It clears the current row's flags and resets
     * the wave, loading and icon views of every holder the adapter keeps. Setting the position to
     * -1 last makes later resetPlayState calls skip the adapter notify.
     */
    fun stopAllPlayback() {
        TtsManager.cancel()
        try {
            AudioPlayer.Holder.instance.stop()
        } catch (e: Exception) {
        }

        currentPlay.data?.isPendPlay = false
        currentPlay.data?.downing = false
        currentPlay.data?.playing = false
        adapter?.let { listAdapter ->
            for (holder in listAdapter.holders) {
                if (holder is VoiceListAdapter.VoiceViewHolder) {
                    holder.waveView.cancelAnimation()
                    holder.waveView.setProgress(1f)
                    holder.loadingView.alpha = 0f
                    holder.waveView.alpha = 0f
                    holder.icon.alpha = 1f
                }
            }
        }
        currentPlay.pos = -1
    }

    fun showLanguagePicker(isSource: Boolean, tag: String) {
        val dialog = LanguageChoiceDialog()
        val args = Bundle()
        // The mode value passed to the dialog depends only on which side is being picked.
        args.putInt("lang_mode", if (isSource) 1900 else 1901)
        args.putString("from_page", "from_page_voice")
        dialog.arguments = args
        dialog.listener = object : LanguageChoiceDialog.OnLanguageSelectedListener {
            override fun onLanguageSelected(sourceMode: Boolean, bean: Language) {
                // Move-to-front history with a cap of MAX_HISTORY_SIZE. Picking F from [A,B,C,D,E]
                // gives [F,A,B,C,D]. Picking C gives [C,A,B,D,E], with no trimming because the
                // size does not change.
                val historyList = if (isSource) sourceHistory else targetHistory
                // 最近使用的语言移到最前面
                if (historyList.contains(bean)) {
                    if (historyList.remove(bean)) historyList.add(0, bean)
                } else {
                    historyList.add(0, bean)
                    if (historyList.size > MAX_HISTORY_SIZE) {
                        historyList.removeLast()
                    }
                }
                if (isSource) {
                    sourceLanguage = bean
                } else {
                    targetLanguage = bean
                }
                updateLanguage(isSource, bean)
            }
        }
        dialog.showLanguages(childFragmentManager, tag, if (isSource) sourceHistory else targetHistory)
    }

    /**
     * Replaces any open dialog with a new one. Both buttons close the given ConfirmDialog, if it
     * is one, and finish the activity. Confirm first opens the app settings.
     */
    fun showPermissionDialog(type: String, fragment: Fragment) {
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        context?.let { context ->
            permissionDialog = PermissionDialog(context).also {
                it.setListener(object : PermissionDialog.Listener {
                    override fun onConfirm() {
                        if (fragment is ConfirmDialog) {
                            fragment.dismiss()
                        }
                        this@VoiceTranslationFragment.context?.let { ctx ->
                            AppContextHolder.openAppSettings(ctx)
                        }
                        activity?.finish()
                    }

                    override fun onCancel() {
                        if (fragment is ConfirmDialog) {
                            fragment.dismiss()
                        }
                        activity?.finish()
                    }
                })
            }
            permissionDialog?.show()
            // Any type other than "RECORD_AUDIO" gets the storage title and text.
            permissionDialog?.setTitleText(
                getString(
                    if (type == "RECORD_AUDIO") R.string.ts_record_perm_title
                    else R.string.ts_store_perm_title
                )
            )
            permissionDialog?.setContent(
                getString(
                    if (type == "RECORD_AUDIO") R.string.ts_record_perm_info
                    else R.string.ts_store_perm_info
                )
            )
        }
    }

    /**
     * Only one file plays at a time: the shared player is stopped before the new path plays, and
     * playCallback handles completion or failure.
     */
    private fun playAudio(path: String) {
        // 停止当前播放并开始新的播放
        try {
            AudioPlayer.Holder.instance.stop()
        } catch (e: Exception) {
        }
        context?.let {
            AudioPlayer.Holder.instance.play(it, path, playCallback)
        }
    }

    companion object {
        /** Read by LiveDataObserverAdapter (kind 3) and VoiceTranslationCallback; carries no meaning. */
        const val DEFAULT_FLAG = 0
    }
}
