/*
 * Bottom-sheet language picker. onCreate gets the view model and launches a lifecycle-bound
 * coroutine. onCreateDialog builds the tall sheet with a search box, two clear controls, the
 * language list wrapped with two header views and an auto-detect row. onStart then sends the
 * picker's parameters to the view model. showDialog must set languageType, selectedCode and
 * selectedLanguages before the sheet is created, because onCreateDialog reads languageType for the
 * title and onStart reads all three. Picks reach the caller through listener.
 */
package com.raltevo.simple

import android.app.Dialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltevo.simple.bean.Language
import com.universal.translator.R
import kotlinx.coroutines.launch

class LanguageSelectDialog2 : BottomSheetDialogFragment() {

    var binding: TextTranslationBinding? = null
    /**
     * 1900 selects the source-language title in onCreateDialog; any other value selects the
     * target-language title.
     */
    var languageType = 1900
    var selectedCode = "-1"
    /**
     * showDialog appends to this list and never clears it, so each call on the same instance adds
     * to what earlier calls put here.
     */
    val selectedLanguages = mutableListOf<Language>()
    var autoDetectEnabled = true

    var adapter: LanguageListAdapter<Language>? = null
    var textWatcher: TextWatcher? = null
    var viewModel: TranslateViewModel? = null
    var headerFooterAdapter: HeaderFooterAdapter? = null
    var recentHeaderView: View? = null
    var allLanguageHeader: View? = null
    var recentListContainer: FrameLayout? = null
    var secondAdapter: LanguageListAdapter<Language>? = null
    var listener: LanguageSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialogStyle)
        viewModel = ViewModelProvider(this)[TranslateViewModel::class.java]

        // The coroutine runs in lifecycleScope, so it is cancelled when this fragment is
        // destroyed.
        lifecycleScope.launch { RepeatOnLifecycleCoroutine(this@LanguageSelectDialog2).run() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because it becomes the dialog's content view right after; the
        // binding is made here, not in onCreateView.
        val view = inflater.inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind(view)
        dialog.setContentView(view)

        context?.let { context ->
            val heightPx = ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(40f)
            // The result list gets the screen height less dpToPx(40f), the same value used as the
            // sheet's peek height below.
            binding?.layoutResult?.layoutParams?.height = heightPx
        }

        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight = ScreenUtils.getScreenHeight(dialog.context) - ScreenUtils.dpToPx(40f)
            // With the peek height equal to that list height and the state set to expanded, the
            // sheet opens at full size instead of half open.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
        dialog.window?.setDimAmount(0.6f)

        // Set title
        val titleResId = if (languageType == 1900)
            R.string.ts_translator_source_language else R.string.ts_translator_target_language
        binding?.targetText?.text = ResUtils.getString(titleResId)

        binding?.speakButton?.let {
            ClickUtils.setClickListener(it) {
                dismiss()
            }
        }

        // Setup search
        if (textWatcher == null) {
            // Created only once per instance, so onDestroy removes the same watcher that is added
            // on the next line.
            textWatcher = DialogSearchInputWatcher2(this)
        }
        binding?.editText?.addTextChangedListener(textWatcher)

        binding?.clearButton?.let {
            ClickUtils.setClickListener(it) {
                // Clears the search text; titleText below does the same with an empty string.
                binding?.editText?.text = null
            }
        }

        binding?.titleText?.let {
            ClickUtils.setClickListener(it) {
                binding?.editText?.setText("")
            }
        }

        // Setup recycler
        binding?.historyList?.let { historyList ->
            adapter = LanguageAdapterFactory.create(historyList, LinearLayoutManager(historyList.context))
                .apply {
                    AdapterBinder.bind(this, Language::class.java)
                    itemClickListener = ItemClickHandler(this@LanguageSelectDialog2)
                }
            adapter?.let { languageAdapter ->
                headerFooterAdapter = HeaderFooterAdapter(languageAdapter)
                // This header is added before the all-languages header, so it comes first in the
                // list; recentListContainer keeps its inner container.
                recentHeaderView = LayoutInflater.from(historyList.context).inflate(R.layout.layout_header_view_recent_list_container, historyList, false)
                recentListContainer = recentHeaderView?.findViewById(R.id.header_view_recent_list_container)

                recentHeaderView?.let {
                    headerFooterAdapter?.addHeaderView(it)
                }
                allLanguageHeader = LayoutInflater.from(historyList.context).inflate(R.layout.layout_header_view_all_language, historyList, false)
                allLanguageHeader?.let {
                    headerFooterAdapter?.addHeaderView(it)
                }
                historyList.adapter = headerFooterAdapter
            }
        }

        binding?.sourceText?.let {
            // The auto-detect row skips the list: it reports Language.autoDetect() with
            // isRecentList false and closes the sheet.
            it.text = Language.autoDetect().name
            ClickUtils.setClickListener(it) {
                listener?.onLanguageSelected(false, Language.autoDetect())
                dismiss()
            }
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels callbacks queued on MainHandler under the search token, then detaches the search
        // watcher from the edit text.
        MainHandler.removeCallbacksAndMessages("search_delayed_token")
        binding?.editText?.removeTextChangedListener(textWatcher)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the view model gets the current parameters each time the sheet
        // becomes visible again.
        viewModel?.onViewAction(
            Action.LanguageSearchParams(
                languageType, selectedCode,
                autoDetectEnabled, selectedLanguages
            )
        )
    }

    fun showDialog(
        fragmentManager: FragmentManager, languageType: Int,
        selectedCode: String, selectedLanguages: List<Language>?
    ) {
        this.languageType = languageType
        this.selectedCode = selectedCode
        if (!selectedLanguages.isNullOrEmpty()) {
            this.selectedLanguages.addAll(selectedLanguages)
        }
        // The fields are set before this check, so a skipped show still updates them. Showing is
        // skipped when state is saved, where show would throw, or when this dialog is already
        // showing.
        if (fragmentManager.isStateSaved || (dialog != null && dialog!!.isShowing)) {
            return
        }
        show(fragmentManager, "LanguageSelectedDialog")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Interface for language selection callback
    interface LanguageSelectListener {
        fun onLanguageSelected(isRecentList: Boolean, language: Language)
    }

    /** Set by the text screen with the picker's side; showDialog's languageType decides the lists. */
    var isSourceLanguage = true
}
