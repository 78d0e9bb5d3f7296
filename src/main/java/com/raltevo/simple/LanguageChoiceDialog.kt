/*
 * Shows a bottom sheet for picking a source or target language from a full list, with a
 * recent-languages header filled only when opened from the voice page. Callers create it with
 * newInstance to set the mode and page, then call showLanguages to pass the current selection and
 * recents before it is shown. onCreateDialog reads the arguments, sizes the sheet, wires search,
 * clear and item clicks, starts three coroutines on lifecycleScope and asks the ViewModel to load
 * languages for the page.
 */
package com.raltevo.simple

import android.app.Dialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltevo.simple.bean.Language
import com.universal.translator.R

class LanguageChoiceDialog : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment by viewModels().
     */
    val viewModel: LanguageListViewModel2 by viewModels()
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(isSourceLang: Boolean, lang: Language)
    }

    companion object {
        const val NO_MODE = 0
        @JvmStatic
        fun newInstance(isSourceLang: Boolean, pageAffiliation: String): LanguageChoiceDialog {
            return LanguageChoiceDialog().also {
                it.arguments = Bundle().apply {
                    // 1900 marks the source language and 1901 the target; onCreateDialog reads it
                    // back, defaulting to 1900.
                    putInt("lang_mode", if (isSourceLang) 1900 else 1901)
                    putString("from_page", pageAffiliation)
                }
            }
        }
    }

    var binding: DialogLanguageBinding? = null
    var languageAdapter: LanguageListAdapter<Language> ?=  null
    
    var recentAdapter : LanguageListAdapter<Language> ?= null
    var headerAdapter : HeaderFooterAdapter?=null
    //最近列表
    var recentHeader : ViewGroup ?= null
    var allLanguageHeader : View ?= null
    //来自哪个页面
    var fromPage = "from_page_sim_voice"
    var listener: OnLanguageSelectedListener? = null
    /**
     * Stays "-1" unless showLanguages supplies a code.
     */
    var selectedCode: String = "-1"
    var langMode = 1900
    var searchWatcher: TextWatcher?=null
    val recentLanguages: MutableList<Language> = ArrayList()
    /**
     * Copies the given recents into this dialog's own list, so a null or empty argument leaves it
     * empty, then shows the sheet under a fixed tag; selection and recents must be set here before
     * the dialog is built.
     */
    fun showLanguages(manager: FragmentManager, selectedLanguageCode: String, recentLanguages: List<Language>?) {
        this.selectedCode = selectedLanguageCode
        this.recentLanguages.clear()
        if (recentLanguages != null && !recentLanguages.isEmpty()) {
            this.recentLanguages.addAll(recentLanguages)
        }
        show(manager, "SimLangChoiceDialog")
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        langMode = arguments?.getInt("lang_mode")?:1900
        fromPage = arguments?.getString("from_page","from_page_sim_voice")?:"from_page_sim_voice"
        // 设置对话框属性
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind(view)
        dialog.setContentView(view)
        context?.let{
            // The result area and the peek height both use the screen height minus 40dp, and the
            // sheet opens expanded so the full area shows at once.
            val targetHeight = ScreenUtils.getScreenHeight(it) - ScreenUtils.dpToPx(40f)
            binding?.layoutResult?.layoutParams?.height = targetHeight
        }

        // 设置BottomSheet行为
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight = ScreenUtils.getScreenHeight(dialog.context) - ScreenUtils.dpToPx(40f)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
        dialog.window?.setDimAmount(0.6f)
        // Any mode other than 1900 gets the target-language title.
        val titleRes = if (langMode == 1900) {
            R.string.ts_translator_source_language
        } else {
            R.string.ts_translator_target_language
        }
        binding?.targetText?.text = AppContextHolder.getString(titleRes)
        binding?.speakButton?.let{
            ViewClickUtils.setOnSingleClick(it, 0L, DismissClickListener6(this), 1)
        }
        // The watcher is created once per fragment instance and reused if the dialog is rebuilt.
        if (searchWatcher == null) {
            searchWatcher = LanguageSearchWatcher(this)
        }
        binding?.editText?.addTextChangedListener(searchWatcher)
        binding?.clearButton?.let{
            ViewClickUtils.setOnSingleClick(it, 0L, ClearSourceClickAction(this), 1)
        }
        binding?.titleText?.let{
            // Tapping the title runs the same action as the clear button.
            ViewClickUtils.setOnSingleClick(it, 0L, ClearSourceClickAction(this), 1)
        }

        binding?.historyList?.let { recyclerView ->
            languageAdapter = LanguageAdapterFactory.create(
                recyclerView,
                LinearLayoutManager(recyclerView.context)
            )//选择语言界面
            Language::class.java.let{ clazz ->
                AdapterBinder.bind(languageAdapter!!, clazz)//auto bind type
            }
            languageAdapter?.itemClickListener = ItemClickHandler(this)
            languageAdapter?.let { adapter ->
                headerAdapter = HeaderFooterAdapter(adapter)
                recentHeader  = LayoutInflater.from(recyclerView.context)
                    .inflate(R.layout.layout_header_view_recent_list_container,recyclerView,false)
                        as FrameLayout
                // Recents are filled only for the voice page; on other pages the empty container
                // is still added as a header.
                if(fromPage == "from_page_voice"){//只有语音才展示常用
                    val list = recentLanguages
                    recentHeader?.let { holder->
                        if(holder.childCount == 0) {
                            var recentListView = LayoutInflater.from(holder.context)
                                .inflate(R.layout.dialog_recent_history, holder,false)
                            var recentRv =
                                recentListView.findViewById<RecyclerView>(R.id.dialog_recent_history_rv)!!
                            recentAdapter = LanguageAdapterFactory.create(recentRv, LinearLayoutManager(recentRv.context))
                            Language::class.java.let{ clazz ->
                                AdapterBinder.bind(recentAdapter!!, clazz)//auto bind type
                            }
                            recentAdapter?.itemClickListener = ItemSelectRouter(this)
                            recentRv.adapter = recentAdapter
                            //add the recentRvHeader to the holder
                            recentHeader?.addView(recentListView)
                        }
                    }
                    // Items are refreshed from recentLanguages on every build, even when the inner
                    // list already exists.
                    recentAdapter?.setItems(list)
                }
                // Header order is the recent container, then the all-languages label, then the
                // language items.
                headerAdapter?.addHeaderView(recentHeader!!)
                allLanguageHeader = LayoutInflater.from(recyclerView.context)
                    .inflate(R.layout.layout_header_view_all_language, recyclerView,false)
                headerAdapter?.addHeaderView(
                    allLanguageHeader!!
                )
                recyclerView.adapter = headerAdapter
            }
        }

        binding?.sourceText?.let{ ViewClickUtils.setOnSingleClick(it, 0L, SourceTextClickAction(this), 1) }

        // All three run on the fragment's lifecycleScope, so they are cancelled when the fragment
        // is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, 0, { LangChoiceDialogCollector(this).collect() }, 3, null)
        CoroutineLauncher.launch(lifecycleScope, null, 0, { LangChoiceLifecycleJob(this).run() }, 3, null)
        CoroutineLauncher.launch(lifecycleScope, null, 0, { DialogStateCollector(this).collectStates() }, 3, null)

        // 初始化UI数据
        viewModel.loadLanguages(fromPage)

        return dialog
    }

}
