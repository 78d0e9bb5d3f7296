/*
 * Shows a bottom-sheet dialog where the user picks a language, with a search box, a collapsible
 * recent list and a full list in one RecyclerView. showDialog stores the language type, the
 * selected code and any preselected languages, then shows the sheet. onCreate attaches the view
 * model and launches LanguageDialogStarter. onCreateDialog builds the views, adapters and click
 * handlers, and onStart sends the current fields to the view model. Callers must set those fields
 * before the sheet is created, because onCreateDialog and onStart read them, and typing in the
 * search box forwards each trimmed query to the view model.
 */
package com.raltevo.simple

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltevo.simple.bean.Language
import com.universal.translator.R
import kotlinx.coroutines.launch

class LanguageSelectDialog : BottomSheetDialogFragment() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * The fields are updated even when the method returns without showing. selectedLanguages is
     * only appended to and never cleared, so repeated calls add to it.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        languageType: Int,
        selectedLangCode: String,
        selectedLanguages: List<Language>?
    ) {
        this.languageType = languageType
        this.selectedLangCode = selectedLangCode
        if (selectedLanguages != null && selectedLanguages.isNotEmpty()) {
            this.selectedLanguages.addAll(selectedLanguages)
        }
        // Showing after the host's state has been saved would commit a fragment transaction that
        // throws, so the call is skipped.
        if (fragmentManager.isStateSaved) {
            return
        }
        val dialog: Dialog? = this.dialog
        // Prevents a second show while this instance's dialog is already on screen.
        if (dialog?.isShowing == true) {
            return
        }
        show(fragmentManager, "LanguageSelectedDialog")
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(flag: Boolean, language: Language)
    }

    /**
     * 1900 selects the source-language title in onCreateDialog; any other value selects the
     * target-language title.
     */
    var languageType = 1900

    var selectedLangCode = "-1"

    val selectedLanguages = mutableListOf<Language>()

    /**
     * Flipped by a tap on titleText and sent to the view model in onStart.
     */
    var showRecent = true

    lateinit var viewModel: LanguageListViewModel

    var binding: TextTranslationBinding? = null

    var selectListener: LanguageSelectListener? = null

    var headerAdapter: HeaderFooterAdapter? = null

    var languageAdapter: LanguageListAdapter<Language>? = null

    var searchAdapter: LanguageListAdapter<Language>? = null

    private var searchWatcher: TextWatcher? = null
    var recentHeaderView: View? = null
    var recentContainer: FrameLayout? = null
    var allLanguageHeaderView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_FLAG, R.style.LanguageDialogStyle)
        // Scoped to this fragment, so the view model lasts as long as the dialog fragment.
        viewModel = ViewModelProvider(this).get(LanguageListViewModel::class.java)
        lifecycleScope.launch {
            LanguageDialogStarter(this@LanguageSelectDialog).start()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 先执行父类方法获取 Dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // 创建根视图
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_language_layout, null)
        binding = DataBindingUtil.bind(rootView)
        dialog.setContentView(rootView)
        // 设置底部弹窗的 layout params 参数 为占满屏幕 减去 40dp
        var height = 0
        context?.let { ctx ->
            height = ScreenUtils.getScreenHeight(ctx) - ScreenUtils.dpToPx(40f)
            binding?.layoutResult?.layoutParams?.height = height
        }

        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight =
                ScreenUtils.getScreenHeight(dialog.context) - ScreenUtils.dpToPx(40f)
            // Opening expanded shows the whole sheet at once instead of stopping at the peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
        val window = dialog.window
        if (window != null) {
            window.setDimAmount(0.6f)
        }
        // 设置显示标题
        if (languageType == 1900) {
            binding?.targetText?.text =
                AppContextHolder.getString(R.string.ts_translator_source_language)
        } else {
            binding?.targetText?.text =
                AppContextHolder.getString(R.string.ts_translator_target_language)
        }
        // 退出按钮点击事件
        binding?.speakButton?.let {
            // Despite its name, speakButton closes the dialog.
            ClickUtils.bindClick(it) { v ->
                dismiss()
            }
        }
        // 监听内容输入变化
        if (searchWatcher == null) {
            searchWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimming means input made only of spaces searches with an empty string.
                    val text = s.toString().trim()
                    search(text)
                }

            }
        }
        binding?.editText?.addTextChangedListener(searchWatcher)
        // 清除输入按钮
        binding?.clearButton?.let {
            // Setting empty text fires afterTextChanged, which runs search with an empty query.
            ClickUtils.bindClick(it) { v ->
                binding?.editText?.setText("")
            }
        }

        // 展开收起按钮
        binding?.titleText?.let {
            ClickUtils.bindClick(it) { v ->
                showRecent = !showRecent
                ClickDelegateLambda(this@LanguageSelectDialog).invoke(v)
            }
        }

        binding?.historyList?.apply {
            languageAdapter = LanguageAdapterFactory.create(
                this,
                LinearLayoutManager(this.context)
            )
            // The header wrapper is what the list shows, not languageAdapter itself. The
            // recent-list container header is added first and the all-language header second, so
            // they appear in that order above the languages.
            AdapterBinder.bind(
                languageAdapter,
                Language::class.java
            )
            languageAdapter?.itemClickListener = ItemClickHandler(this@LanguageSelectDialog)

            // 添加头部视图
            languageAdapter?.let { listAdapter ->
                headerAdapter = HeaderFooterAdapter(listAdapter)
                // The list is passed only for layout parameters. With attachToRoot false, the
                // header adapter alone places the view.
                recentHeaderView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_header_view_recent_list_container, this, false)
                recentContainer = recentHeaderView?.findViewById(R.id.header_view_recent_list_container)
                recentHeaderView?.let { headerAdapter?.addHeaderView(it) }
                allLanguageHeaderView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_header_view_all_language, this, false)
                allLanguageHeaderView?.let { headerAdapter?.addHeaderView(it) }
                adapter = headerAdapter
            }
        }
        // 点击当前语言选择 跳转到语言选择新页面
        binding?.sourceText?.let { textView ->
            ClickUtils.bindClick(textView) {
                // 直接跳转过去
                context?.startActivity(Intent(context, LanguageListActivity::class.java).apply {
                    // LanguageListActivity receives the text shown, the selected code and the
                    // language type, so it opens in the same state as this dialog.
                    this.putExtra(LanguageListConst.SOURCE_TEXT, textView.text.toString())
                    this.putExtra(LanguageListConst.SELECTED_LANGUAGE_CODE, selectedLangCode)
                    this.putExtra(LanguageListConst.LANGUAGE_TYPE, languageType)
                })
            }
        }
        return dialog
    }

    private fun search(text: String) {
        viewModel.handleViewAction(Action.SearchAction(text))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued on the shared main handler under this token, so no delayed
        // work runs after the fragment is destroyed.
        MainHandler.handler.removeCallbacksAndMessages("search_delayed_token")
        // 移除监听
        binding?.editText?.removeTextChangedListener(searchWatcher)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model gets the type, selected code, recent flag and
        // preselected languages each time the dialog becomes visible.
        val params = Action.LanguageSearchParams(languageType, selectedLangCode, showRecent, selectedLanguages)
        viewModel.handleViewAction(params)
    }
}
