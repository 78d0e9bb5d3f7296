/*
 * Runs the simultaneous-interpretation screen. It restores and saves the source and target
 * languages, drives speech recognition through a lazily built VoiceManager, and lists finished
 * sentences in a RecyclerView. The integer mode selects one of three screen states;
 * updateModeViews redraws the screen for the current mode and rebinds every row, because row
 * colours and the selection marker read mode. While recording, recognition callbacks overwrite the
 * shared currentEntry and move a sentence into the adapter once it has ended. Saving selected rows
 * first goes through a storage-permission check built from the dialog helpers in this package.
 */
package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.AsrCallback
import com.raltevo.simple.AsrHelper
import com.raltevo.simple.BaseBindingFragment
import com.raltevo.simple.ClickUtils
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.CoroutineScopes
import com.raltevo.simple.EntryLongClickListener
import com.raltevo.simple.FragmentSimultaneousTranslationLayoutBinding
import com.raltevo.simple.IndexedClickListener
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageList
import com.raltevo.simple.LiveDataObserverAdapter
import com.raltevo.simple.LiveDataObserverAdapter2
import com.raltevo.simple.LocaleHelper
import com.raltevo.simple.ObserveLanguagesAction
import com.raltevo.simple.PermissionChecker
import com.raltevo.simple.PermissionDialog
import com.raltevo.simple.PermissionRequester
import com.raltevo.simple.PermissionResultCallback
import com.raltevo.simple.ProductClickListener
import com.raltevo.simple.ShowPermissionErrorFunction
import com.raltevo.simple.SimulTranslationViewModel
import com.raltevo.simple.SimultaneousClickLambda
import com.raltevo.simple.SourceLanguageObserver
import com.raltevo.simple.TargetLanguageObserver
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.TypedDispatchListener
import com.raltevo.simple.ViewClickListener
import com.raltevo.simple.VoiceLanguagePreferences
import com.raltevo.simple.VoiceManager
import com.raltevo.simple.bean.Language
import com.raltevo.simple.launchRequest
import com.universal.translator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.random.Random

/**
 * 同声传译
 */
class SimultaneousTranslationFragment : BaseBindingFragment<FragmentSimultaneousTranslationLayoutBinding>() {

    val viewModel: SimulTranslationViewModel by viewModels()
    /**
     * Set by LanguagePickedListener; onViewCreated3 restores the source through a local of the
     * same name and does not assign this field.
     */
    var sourceLanguage: Language? = null
    /**
     * Starts as English with its localized name until LanguagePickedListener replaces it.
     */
    var targetLanguage: Language = Language("en", AppContextHolder.getString(R.string.ts_yd_en))
    /**
     * Set in onPause when recording was running so that onResume restarts it; onResume clears it
     * again.
     */
    var resumeRecording = false

    /**
     * 1、未开始
     * 2、录入中
     * 3、选择条目
     */
    var mode = 1

    /**
     * The sentence in progress, overwritten by every partial result while recording; addEntry
     * copies its texts into a new entity rather than adding this object.
     */
    val currentEntry = SimulVoiceEntity("", "")
    /**
     * Holds isDrop from the latest partial result seen in mode 2; updateModeViews reads it when
     * returning to mode 1 and then resets it.
     */
    private var currentEntryFinished = false
    /**
     * getSelectedText walks this list; the rows on screen live in adapter.entries, which addEntry
     * fills.
     */
    val entries = mutableListOf<SimulVoiceEntity>()
    val adapter by lazy { TranslationAdapter() }
    /**
     * Kept so that showPermissionDialog can dismiss a dialog still on screen before it shows the
     * next one.
     */
    var permissionDialog: PermissionDialog? = null
    val logTag = "SimultaneousTranslationFragment"


    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun requestStoragePermission(fragment: SimultaneousTranslationFragment, dialog: Fragment) {
            // Sends the request through the dialog fragment rather than this one; the callback
            // gets flag 1, where requestAudioPermission passes 0.
            PermissionRequester(dialog)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(PermissionResultCallback(fragment, dialog, 1))
        }
    }


    /**
     * Restores the languages before wiring the views: saved JSON or the system locale first, then
     * matched against LanguageList, then saved again.
     */
    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        // Observers are attached first; with this fragment as owner, LiveData delivers them the
        // latest value once the fragment is started.
        viewModel.sourceLiveData.observe(this, LiveDataObserverAdapter(SourceLanguageObserver(this), 2))
        viewModel.targetLiveData.observe(this, LiveDataObserverAdapter2(TargetLanguageObserver(this), 2))
        // Lowercased system locale code, used as the source only when no source has been saved.
        val localLanguage = LocaleHelper.getSystemLanguageCode().lowercase()
        val sourceJson = VoiceLanguagePreferences.getEditor().getPreferences().getString("sim_source_language", "")
        // With nothing saved, the system code decides: "zh-twn" becomes code "zh-TWN" under the
        // ts_yd_zh_twn name, any other "zh" code such as "zh-cn" becomes "zh-CHS", and a code like
        // "fr" stays "fr" under the generic check-language name.
        val sourceLanguage =
            if (sourceJson.isNullOrEmpty()) {
                var lName = AppContextHolder.getString(R.string.ts_main_text_check_language)
                var lCode = localLanguage
                if (localLanguage.startsWith("zh")) {
                    if (localLanguage.lowercase() == "zh-twn") {
                        lName = AppContextHolder.getString(R.string.ts_yd_zh_twn)
                        lCode = "zh-TWN"
                    } else {
                        lName = AppContextHolder.getString(R.string.ts_yd_zh_chs)
                        lCode = "zh-CHS"
                    }
                }
                Language(lCode, lName)
            } else JsonUtils.json2Bean(sourceJson, Language::class.java)
        // The restored source goes only to the view model; the local val above shadows the
        // sourceLanguage field.
        viewModel.sourceLiveData.setValue(sourceLanguage)
        // Without a saved target, the default is English serialized on the spot, so on first run
        // json2Bean still has text to parse.
        val targetJson =
            VoiceLanguagePreferences.getEditor().getPreferences().getString("sim_target_language", JsonUtils.bean2Json(Language("en", AppContextHolder.getString(R.string.ts_yd_en))))
        viewModel.targetLiveData.setValue(JsonUtils.json2Bean(targetJson, Language::class.java))
        // 不在语言列表中的语言回退为英语
        val languages = LanguageList.allLanguages
        val currentSource = viewModel.sourceLiveData.value
        val currentTarget = viewModel.targetLiveData.value
        // Languages are matched by code only: the saved or system-locale one carries another name.
        val englishIndex = languages.indexOfFirst { it.language == "en" }
        val sourceIndex = languages.indexOfFirst { it.language == currentSource?.language }
        // Codes are compared exactly and case-sensitively: a saved "zh-CHS" matches only an entry
        // whose code is exactly "zh-CHS". A match swaps in the list's own Language object and its
        // name.
        if (sourceIndex != -1) {
            viewModel.sourceLiveData.setValue(languages[sourceIndex])
        } else if (englishIndex != -1) {
            viewModel.sourceLiveData.setValue(languages[englishIndex])
        }
        val targetIndex = languages.indexOfFirst { it.language == currentTarget?.language }
        if (targetIndex != -1) {
            viewModel.targetLiveData.setValue(languages[targetIndex])
        } else if (englishIndex != -1) {
            viewModel.targetLiveData.setValue(languages[englishIndex])
        }
        // Writes the resolved pair back, so the next start reads list languages, with English in
        // place of any unmatched code.
        VoiceLanguagePreferences.getEditor().putString("sim_source_language", JsonUtils.bean2Json(viewModel.sourceLiveData.value))
        VoiceLanguagePreferences.getEditor().putString("sim_target_language", JsonUtils.bean2Json(viewModel.targetLiveData.value))
        // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launchRequest<Any?> {
            block = { ObserveLanguagesAction(this@SimultaneousTranslationFragment).invoke() }
            onError = ShowPermissionErrorFunction.instance
        }
        binding?.rootLayout?.let { ViewCompat.setOnApplyWindowInsetsListener(it, TypedDispatchListener(it, this)) }
        resumeRecording = false
        // Each new view starts idle, with no recording pending.
        mode = 1
        resumeRecording = false
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        // An index is unique only within its listener class: IndexedClickListener 0 is backView
        // while ViewClickListener 0 is waveView, so a new view needs the next free index of the
        // class it uses.
        binding?.backView?.setOnClickListener(IndexedClickListener(this, 0))
        binding?.waveView?.setOnClickListener(ViewClickListener(this, 0))
        binding?.swapView?.setOnClickListener(IndexedClickListener(this, 1))
        binding?.srcView?.setOnClickListener(ViewClickListener(this, 1))
        binding?.actionBar?.copyView?.setOnClickListener(IndexedClickListener(this, 2))
        binding?.actionBar?.shareView?.setOnClickListener(ViewClickListener(this, 2))
        binding?.actionBar?.saveView?.setOnClickListener(IndexedClickListener(this, 3))
        binding?.langSourceView?.setOnClickListener(ViewClickListener(this, 3))
        binding?.langTargetView?.setOnClickListener(IndexedClickListener(this, 4))
        binding?.layoutC?.let { ClickUtils.setOnSingleClickListener(it, action = SimultaneousClickLambda(this)) }
    }

    /**
     * 更新语言视图
     */
    fun updateLanguageView(isSource: Boolean, language: Language) {
        // Only the source side updates two views. Both sides save the JSON under the same keys
        // that onViewCreated3 reads, so a pick survives a restart.
        if (isSource) {
            binding?.langSourceView?.setText(language.name)
            binding?.langSourceTextView?.setText(language.name)
            VoiceLanguagePreferences.getEditor().putString("sim_source_language", JsonUtils.bean2Json(language))
        } else {
            binding?.langTargetView?.setText(language.name)
            VoiceLanguagePreferences.getEditor().putString("sim_target_language", JsonUtils.bean2Json(language))
        }
    }

    /**
     * 语言选择点击
     */
    fun showLanguagePicker(isSource: Boolean, tag: String?) {
        val selectorDialog = LanguageChoiceDialog()
        val args = Bundle().apply {
            // The dialog gets a different lang_mode value for source and for target.
            putInt("lang_mode", if (isSource) 1900 else 1901)
            putString("from_page", "from_page_sim_voice")
        }
        selectorDialog.arguments = args
        // The listener keeps isSource, so the pick lands on the side that opened the dialog.
        selectorDialog.listener = LanguagePickedListener(isSource, this)
        // A null tag is passed as an empty string.
        selectorDialog.showLanguages(childFragmentManager, tag ?: "", null)
    }

    override fun onPause() {
        super.onPause()
        // Leaving while recording stops the recogniser and drops to mode 1, but sets
        // resumeRecording so onResume can restart; leaving in any other mode clears the flag.
        if (mode == 2) {
            resumeRecording = true
            if (mode == 2) {
                voiceManager.stop()
                mode = 1
            }
        } else resumeRecording = false
    }

    override fun onResume() {
        super.onResume()
        if (resumeRecording) {
            // Restarts only from mode 1; the flag is cleared either way.
            if (mode == 1) {
                voiceManager.start()
                mode = 2
            }
            resumeRecording = false
        }
    }
    override fun onDestroyView() {
        // voiceManager is lazy, so if the recogniser was never used this call builds it before
        // destroying it.
        voiceManager.onDestroy()
        super.onDestroyView()
    }
    /**
     * Lazy, so the recogniser is built on first use. asrCallback is declared below but is
     * set during construction, before this can run.
     */
    val voiceManager: VoiceManager by lazy {
        AsrHelper(asrCallback)
    }
    /**
     * Of these callbacks only the begin and partial-result hooks act; the final-result and stop
     * hooks are empty.
     */
    val asrCallback = object : AsrCallback {

        // isDrop of the previous partial result; it is updated even when mode is not 2.
        private var lastIsDrop = false
        override fun onAsrBegin() {
            // A random level in 30..40 inclusive when recognition begins; partial results use
            // 60..90.
            binding?.waveView?.setVolume((30..40).random(Random))
        }

        override fun onAsrFinalResult(text: String, action: String?) {
        }

        // Example: "Hel" (isDrop false) and then "Hello" (isDrop true) only overwrite
        // currentEntry. The next partial, "How", sees lastIsDrop true, so it first adds "Hello" to
        // the list and then starts the new sentence.
        override fun onAsrPartialResult(srcLng: String, dstLng: String, isDrop: Boolean) {
            binding?.waveView?.setVolume((60..90).random(Random))
            if (mode == 2) {
                // 上一句已结束时，先把它收进历史列表
                if (lastIsDrop) {
                    addEntry(currentEntry.srcContent, currentEntry.dstContent)
                }
                currentEntry.srcContent = srcLng
                currentEntry.dstContent = dstLng
                // Clears the listening prompt once text arrives; dstView shows the source text and
                // tvDst shows the translation.
                binding?.tvListening?.setText("")
                binding?.dstView?.setText(currentEntry.srcContent)
                binding?.tvDst?.setText(currentEntry.dstContent)
                currentEntryFinished = isDrop
            }
            lastIsDrop = isDrop
        }

        override fun onAsrStop() {
        }
    }

    /**
     * 检查存储权限
     */
    fun checkStoragePermission(fragment: Fragment) {
        // There are three routes. A ConfirmDialog caller gets the storage texts and the permission
        // request. With the permission granted, the record is saved and then the selected text.
        // Otherwise a ConfirmDialog is shown, whose confirm button requests the permission. Any
        // thrown error ends in PermissionErrorHandler's toast.
        lifecycleScope.launchRequest<Any?> {
            block = {
                if (fragment is ConfirmDialog) {
                    fragment.setTexts(R.string.ts_permission_storage_tag, R.string.ts_permission_storage_dec)
                    // The same main-dispatcher launch as PermissionConfirmListener, with this
                    // dialog as the fragment that makes the request.
                    CoroutineScopes.main.launch(CoroutineScopes.default + Dispatchers.Main) {
                        requestStoragePermission(this@SimultaneousTranslationFragment, fragment)
                    }
                } else if (PermissionChecker.hasPermission(fragment.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity?.let { voiceManager.saveRecord(it) }
                    // saveSelectedText shows a toast, so it is switched to the main thread.
                    withContext(Dispatchers.Main) { saveSelectedText() }
                } else {
                    val confirmDialog = ConfirmDialog.newInstance(R.string.ts_permission_storage_tag, R.string.ts_permission_storage_dec)
                    confirmDialog.show(
                        childFragmentManager,
                        PermissionConfirmListener(this@SimultaneousTranslationFragment)
                    )
                }
            }
            onError = PermissionErrorHandler
        }
    }

    /**
     * 选中条目的原文和译文
     */
    fun getSelectedText(): String {
        // Each selected entity adds its source and then its translation, each followed by a
        // newline: rows A/a and B/b give "A\na\nB\nb\n", and with no row selected the result is
        // "".
        val buffer = StringBuffer()
        for (entity in entries) {
            if (entity.isSelect) {
                buffer.append(entity.srcContent)
                buffer.append("\n")
                buffer.append(entity.dstContent)
                buffer.append("\n")
            }
        }
        return buffer.toString()
    }

    /**
     * Save keeps the selected rows, as copy and share take them, in a text file in the app's
     * documents folder and tells the user where; with no row selected there is nothing to save.
     */
    fun saveSelectedText() {
        val text = getSelectedText()
        // This is null when the fragment is detached or external storage is unavailable; either
        // way nothing is written.
        val dir = activity?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        if (text.isEmpty() || dir == null) return
        // The file is named after the current time in milliseconds, so each save normally creates
        // a new file.
        val file = File(dir, "${System.currentTimeMillis()}.txt")
        // writeText uses UTF-8 and replaces any existing content.
        file.writeText(text)
        ToastUtils.show(getString(R.string.ts_save_success) + ": " + file.path)
    }

    /**
     * 添加一个新的录音条目，并滚动到列表末尾。
     *
     * @param srcContent 源语言文本
     * @param dstContent 目标语言文本
     */
    fun addEntry(srcContent: String?, dstContent: String?) {
        // A null or empty source is skipped, but an empty or missing translation is still added.
        if (srcContent.isNullOrEmpty()) {
            return
        }
        // 更新适配器的数据
        val item = SimulVoiceEntity(srcContent, dstContent, false)
        val positionStart = adapter.entries.size
        adapter.entries.add(item)
        // The inserted count is 1: with 3 rows, positionStart 3 and size 4 give (3, 1), and the
        // list then scrolls to index 3.
        adapter.notifyItemRangeInserted(positionStart, adapter.entries.size - positionStart)
        // 滚动到列表末尾，以显示最新的条目
        val count = adapter.entries.size
        binding?.recyclerView?.scrollToPosition(count - 1)
    }

    fun showPermissionDialog(type: String, source: Fragment) {
        // At most one dialog from here stays visible: one that is showing is dismissed before the
        // replacement appears.
        if (permissionDialog != null && permissionDialog!!.isShowing) permissionDialog!!.dismiss()
        val context = context
        // Without an attached context nothing is shown and the old reference stays.
        if (context != null) {
            // The type "RECORD_AUDIO" selects the recording title and text; any other value
            // selects the storage ones. The texts are set after show().
            permissionDialog = PermissionDialog(context)
            (permissionDialog as PermissionDialog).setListener(PermissionDialogListener(source, this))
            (permissionDialog as PermissionDialog).show()
            (permissionDialog as PermissionDialog).setTitleText(
                getString(
                    when (type) {
                        "RECORD_AUDIO" -> R.string.ts_record_perm_title
                        else -> R.string.ts_store_perm_title
                    }
                )
            )
            (permissionDialog as PermissionDialog).setContentText(
                getString(
                    when (type) {
                        "RECORD_AUDIO" -> R.string.ts_record_perm_info
                        else -> R.string.ts_store_perm_info
                    }
                )
            )
        }
    }

    fun requestAudioPermission(source: Fragment) {
        // The same request pattern as requestStoragePermission, here for recording, with callback
        // flag 0.
        PermissionRequester(source)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(PermissionResultCallback(this, source, 0))
    }


    /**
     * change ui
     */
    fun updateModeViews() {
        when (mode) {
            1 -> {
                binding?.groupA?.visibility = View.VISIBLE
                binding?.groupB?.visibility = View.INVISIBLE
                binding?.waveView?.stopAnim()
                binding?.micView?.visibility = View.INVISIBLE
                binding?.layoutC?.visibility = View.VISIBLE
                binding?.groupD?.visibility = View.GONE
                binding?.srcView?.visibility = View.GONE
                // Returning to idle keeps a sentence whose last partial had ended but had not yet
                // been moved to the list, then clears currentEntry so the next recording starts
                // blank.
                if (currentEntryFinished) addEntry(currentEntry.srcContent, currentEntry.dstContent)
                // The hint shows only when the list is empty, and this check runs after that add.
                binding?.tvHint?.visibility = if (adapter.entries.size == 0) View.VISIBLE else View.GONE
                binding?.tvListening?.setText(R.string.ts_listening)
                binding?.dstView?.text = ""
                binding?.tvDst?.text = ""
                currentEntryFinished = false
                currentEntry.srcContent = ""
                currentEntry.dstContent = ""
                // Every branch rebinds all rows, because onBindViewHolder reads mode for the
                // colours and the selection marker.
                adapter.notifyDataSetChanged()
            }

            2 -> {
                binding?.groupA?.visibility = View.GONE
                binding?.groupB?.visibility = View.VISIBLE
                binding?.layoutC?.visibility = View.INVISIBLE
                binding?.waveView?.startAnim()
                binding?.micView?.visibility = View.INVISIBLE
                binding?.tvHint?.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }

            // Selection mode changes only its own views; groupA and groupB keep whatever the last
            // mode 1 or 2 set.
            3 -> {
                binding?.groupD?.visibility = View.VISIBLE
                binding?.micView?.visibility = View.INVISIBLE
                binding?.srcView?.visibility = View.VISIBLE
                binding?.layoutC?.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adapter
     */
    inner class TranslationAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        /**
         * The rows on screen, filled by addEntry.
         */
        val entries = mutableListOf<SimulVoiceEntity>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 加载布局文件
            val view = layoutInflater.inflate(R.layout.item_sim_layout, parent, false)
            return EntryViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as EntryViewHolder
            val entry = entries[position]
            // Outside mode 3 the marker is reset to unselected, because holders are reused across
            // rows.
            if (mode == 3) {
                h.stateView.visibility = View.VISIBLE
                h.stateView.setSelected(entry.isSelect)
            } else {
                h.stateView.visibility = View.GONE
                h.stateView.setSelected(false)
            }
            // While recording, both texts are light grey; otherwise the source is mid grey and the
            // translation black.
            if (mode == 2) {
                h.srcView.setTextColor(Color.parseColor("#b3b3b3"))
                h.dstView.setTextColor(Color.parseColor("#b3b3b3"))
            } else {
                h.srcView.setTextColor(Color.parseColor("#808080"))
                h.dstView.setTextColor(Color.BLACK)
            }
            h.srcView.text = entry.srcContent
            h.dstView.text = entry.dstContent
            // The listeners are created again on every bind, so they hold the entry now at this
            // position.
            h.itemView.setOnClickListener(ProductClickListener(this@SimultaneousTranslationFragment, h, entry))
            h.itemView.setOnLongClickListener(EntryLongClickListener(this@SimultaneousTranslationFragment))
        }

        override fun getItemCount(): Int {
            return entries.size
        }


    }

    /**
     * Holder
     */
    inner class EntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val srcView: AppCompatTextView
        val dstView: AppCompatTextView
        val stateView: AppCompatImageView

        init {
            // The !! makes a missing id in item_sim_layout fail when the holder is created rather
            // than later, at bind time.
            srcView = view.findViewById<AppCompatTextView>(R.id.tv_sim_src_view)!!
            dstView = view.findViewById<AppCompatTextView>(R.id.tv_sim_dst_view)!!
            stateView = view.findViewById<AppCompatImageView>(R.id.view_state)!!
        }
    }

    override val layoutId: Int get() = R.layout.fragment_simultaneous_translation_layout
}
