package com.raltevo.simple.module.document

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.simple.AnimatorUpdateHandler
import com.raltevo.simple.BaseBindingFragment
import com.raltevo.simple.CallbackHolder
import com.raltevo.simple.DispatcherHolder
import com.raltevo.simple.DocTransAnimatorListener
import com.raltevo.simple.DocTransLangSettings
import com.raltevo.simple.DocumentBinding
import com.raltevo.simple.DocumentClickListener
import com.raltevo.simple.DocumentHistoryClick
import com.raltevo.simple.DocumentListAdapter
import com.raltevo.simple.DocumentListObserver
import com.raltevo.simple.DocumentTransButtonClick
import com.raltevo.simple.DocumentTransClickListener
import com.raltevo.simple.DocumentViewClickListener
import com.raltevo.simple.DocumentViewModel
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageList
import com.raltevo.simple.RemoteRepository
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.SAFFileInfo
import com.google.gson.Gson
import com.universal.translator.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Document translation screen (hosted by DocumentTransActivity): pick a doc, docx or pdf file, which
 * is uploaded at once; then translate it, follow the progress and open the result. The recent
 * translations are listed below.
 */
class DocumentTransFragment : BaseBindingFragment<DocumentBinding>() {

    override val layoutId: Int = R.layout.fragment_document_translation_layout

    /**
     * Scoped to this fragment, so the view model outlives view re-creation.
     */
    val viewModel: DocumentViewModel by viewModels()

    /** Saves the finished translations and reads them back for the recent list. */
    val fileRepository by lazy { DocumentFileRepository(requireContext()) }

    /** The uploaded file, once the upload answered; null while none is picked. */
    var fileInfo: DocUploadFileInfo? = null

    /** The finished translation that the progress animation hands to the result page. */
    var queryBean: DocTransBean? = null
    var translateJob: Job? = null
    var isTranslating = false
    var hasStartedAnimation = false
    var adapter: DocumentListAdapter? = null

    val sourceLanguage: Language
        get() = viewModel.sourceLanguage.value ?: LanguageList.docLanguages[1]
    val targetLanguage: Language
        get() = viewModel.targetLanguage.value ?: LanguageList.docLanguages[0]

    private var uploadJob: Job? = null
    private lateinit var pickLauncher: ActivityResultLauncher<Intent>

    /** The picker's result: CallbackHolder loads the picked file for a VIP user, else opens the purchase page. */
    var pickResultCallback: ActivityResultCallback<Any?> = CallbackHolder(this)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Results must be registered before the fragment starts, hence onCreate.
        // pickResultCallback is read when a result arrives, so replacing that field later still
        // takes effect.
        pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pickResultCallback.onActivityResult(it)
        }
    }

    override fun initView(view: View, savedInstanceState: android.os.Bundle?) {
        val binding = binding ?: return
        binding.menuIcon.setOnClickListener { DocumentHistoryClick(this).invoke(it) }
        binding.closeIcon.setOnClickListener { DocumentViewClickListener(this).invoke(it) }
        binding.subtitleText.setOnClickListener { DocumentTransButtonClick(this).invoke(it) }
        binding.backIcon.setOnClickListener(DocumentTransClickListener(this, 0))
        binding.firstLabel.setOnClickListener(DocumentTransClickListener(this, 1))
        binding.iconImage.setOnClickListener(DocumentClickListener(this, 0))
        binding.secondLabel.setOnClickListener(DocumentClickListener(this, 1))
        adapter = DocumentListAdapter()
        binding.itemList.layoutManager = LinearLayoutManager(view.context)
        binding.itemList.adapter = adapter

        // Tied to the view's lifecycle, so the observers stop when the view is destroyed.
        viewModel.sourceLanguage.observe(viewLifecycleOwner, Observer { binding.firstLabel.text = it.name })
        viewModel.targetLanguage.observe(viewLifecycleOwner, Observer { binding.secondLabel.text = it.name })
        viewModel.historyList.observe(viewLifecycleOwner, Observer { DocumentListObserver(this).invoke(it) })
        // LiveData delivers its latest value to a new observer, so re-creating the view hands over
        // the last picked file again and starts its upload again.
        viewModel.selectedFileInfo.observe(viewLifecycleOwner, Observer { uploadFile(it) })
        val settings = DocTransLangSettings.instance
        // A stored language wins. Empty or unreadable JSON keeps the current one (the view model's
        // value or the default). Both sides are saved on every view creation.
        viewModel.saveLanguage(readLanguage(settings.getString("doc_source_language", "")) ?: sourceLanguage, true)
        viewModel.saveLanguage(readLanguage(settings.getString("doc_target_language", "")) ?: targetLanguage, false)
        // Every new view starts with no file shown.
        setTranslateState(0)
    }

    /**
     * An empty string means nothing was stored. Malformed JSON gives null instead of throwing.
     */
    private fun readLanguage(json: String): Language? =
        if (json.isEmpty()) null else runCatching { Gson().fromJson(json, Language::class.java) }.getOrNull()

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The recent list is reloaded on every resume. The scope is the fragment's, not the
            // view's.
            viewModel.historyList.value = fileRepository.loadRecent()
        }
    }

    /**
     * Opens the document languages' list for the source or the target side; the pick is saved for
     * that side (the dialog's own flag tells the list it came from, not the side).
     */
    fun updateLanguage(isSource: Boolean, selectedCode: String) {
        LanguageChoiceDialog.newInstance(isSource, "from_page_document").also {
            it.listener = object : LanguageChoiceDialog.OnLanguageSelectedListener {
                override fun onLanguageSelected(isSourceLang: Boolean, lang: Language) =
                    viewModel.saveLanguage(lang, isSource)
            }
        }.showLanguages(childFragmentManager, selectedCode, null)
    }

    /** Opens the system picker for a doc, docx or pdf file. */
    fun pickLocalFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The broad type lets EXTRA_MIME_TYPES narrow the picker to the three types listed.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/pdf"))
        }
        pickLauncher.launch(intent)
    }

    /** Uploads the file the view model accepted; the answer gives its digest and page count. */
    private fun uploadFile(info: SAFFileInfo) {
        val binding = binding ?: return
        // Cleared first, so an earlier file's info never outlives a new pick. A failure then falls
        // back to state 0.
        fileInfo = null
        binding.infoText.text = info.name
        binding.thirdLabel.text = android.text.format.Formatter.formatShortFileSize(requireContext(), info.size.toLong())
        binding.searchIcon.setImageResource(
            if (info.name.substringAfterLast('.').lowercase() == "pdf") R.drawable.ic_pdf else R.drawable.ic_word)
        binding.settingsContainer.visibility = View.VISIBLE
        binding.spinnerImage.visibility = View.GONE
        // A new pick cancels the running upload, so only the last file's answer is used.
        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch {
            // Exceptions become null, so every failure takes the same path below.
            val uploaded = withContext(DispatcherHolder.io) {
                try {
                    fileRepository.upload(info)
                } catch (e: Exception) {
                    null
                }
            }
            if (uploaded == null || !uploaded.isSuccessful) {
                showUploadError(this@DocumentTransFragment)
                return@launch
            }
            fileInfo = uploaded.result
            // The binding is read again because the view may be gone by now. Adds the page count,
            // e.g. "1.2 MB · 12 p".
            this@DocumentTransFragment.binding?.thirdLabel?.append(" · ${uploaded.result.pageCount} p")
            // The file becomes translatable only after a successful upload.
            setTranslateState(1)
        }
    }

    /** 0: no file, 1: file uploaded and ready, 2: translating. The action button's text follows it. */
    fun setTranslateState(state: Int) {
        val binding = binding ?: return
        // isTranslating is true only in state 2.
        isTranslating = state == 2
        binding.subtitleText.setText(
            when (state) {
                0 -> R.string.ts_upload_local_file
                1 -> R.string.ts_fast_translate
                else -> R.string.ts_cancel_translate
            }
        )
        // Only state 0 hides the file info. States 1 and 2 leave it as it is.
        if (state == 0) {
            binding.settingsContainer.visibility = View.GONE
            binding.spinnerImage.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = if (state == 2) View.VISIBLE else View.GONE
        binding.loadingAnimation.visibility = if (state == 2) View.VISIBLE else View.GONE
    }

    /** Back to before the translation: no progress, no loading animation. */
    fun resetUi() {
        val binding = binding ?: return
        // Cleared so the next translation can start its animation again.
        hasStartedAnimation = false
        binding.progressBar.progress = 0
        binding.progressBar.visibility = View.GONE
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.visibility = View.GONE
    }

    /** The picked file's close icon: drops the file. */
    fun onViewClicked() {
        // Both jobs are cancelled first, so a late answer cannot bring back the dropped file.
        translateJob?.cancel()
        uploadJob?.cancel()
        fileInfo = null
        resetUi()
        setTranslateState(0)
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Upload or translation failed: a toast, and the screen goes back to the picked file. */
        @JvmStatic
        fun showUploadError(fragment: DocumentTransFragment) {
            ToastUtils.show(R.string.ts_translator_failed)
            fragment.resetUi()
            // Back to state 1 while an uploaded file is still held, else to state 0.
            fragment.setTranslateState(if (fragment.fileInfo != null) 1 else 0)
        }

        /**
         * Asks for the translation's state once a second until it is done, then runs the last part
         * of the progress; its end (DocTransAnimatorListener) opens the result.
         */
        @JvmStatic
        suspend fun pollTranslateResult(fragment: DocumentTransFragment, flowNumber: String) {
            while (true) {
                // The first query comes one second after the start. delay is where cancellation
                // ends the loop.
                delay(1000)
                val wrapper = withContext(DispatcherHolder.io) {
                    try {
                        // A thrown error becomes null and counts as a failure: one failed query
                        // ends the polling, with no retry.
                        RemoteRepository.api.queryTranslateResult(flowNumber)
                    } catch (e: Exception) {
                        null
                    }
                }
                // Any status other than "done" or "failed" keeps polling, with no limit on how
                // long.
                if (wrapper == null || !wrapper.isSuccessful || wrapper.result.status == "failed") {
                    showUploadError(fragment)
                    return
                }
                if (wrapper.result.status == "done") {
                    fragment.queryBean = wrapper.result
                    // The bar is set full before the final animation runs.
                    fragment.binding?.progressBar?.progress = 100
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        // A one-second run from 0 to 1; DocTransAnimatorListener opens the result
                        // when it ends.
                        duration = 1000
                        addUpdateListener(AnimatorUpdateHandler(fragment))
                        addListener(DocTransAnimatorListener(fragment))
                        start()
                    }
                    return
                }
            }
        }
    }
}
