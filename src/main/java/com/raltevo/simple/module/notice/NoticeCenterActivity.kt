/*
 * Shows a paged list of PushMessage notices below one tappable header row, with a back button and
 * window-inset handling. initData wires the views in this order: the inset listener, the back
 * button, a refresh layout that only loads more, and then the RecyclerView. That RecyclerView's
 * HeaderFooterAdapter wraps a LanguageListAdapter that renders PushMessage through
 * MessageItemBinder. After the coroutine from LoadNoticesCoroutine is launched, page 1 is
 * requested. Helpers such as NoticeResumeBlock, ActivityCallbackAdapter and
 * NoticeItemClickListener each receive this activity.
 */
package com.raltevo.simple.module.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.ActivityCallbackAdapter
import com.raltevo.simple.ActivityNoticeCenterBinding
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ClickUtils
import com.raltevo.simple.CloseClickListener
import com.raltevo.simple.ContactUsInfoNetAdapter
import com.raltevo.simple.DecorationBuilder
import com.raltevo.simple.HeaderFooterAdapter
import com.raltevo.simple.LanguageListAdapter
import com.raltevo.simple.LoadNoticesCoroutine
import com.raltevo.simple.MessageItemBinder
import com.raltevo.simple.NoticeItemClickListener
import com.raltevo.simple.NoticeResumeBlock
import com.raltevo.simple.NoticeViewModel
import com.raltevo.simple.ShowContactDialogAction
import com.raltevo.simple.WindowInsetsApplier
import com.raltevo.simple.launch
import com.raltevo.simple.repeatOnLifecycle
import com.universal.translator.R

class NoticeCenterActivity : BaseBindingActivity<ActivityNoticeCenterBinding>(R.layout.activity_notice_center) {

    companion object {
        private const val START_PAGE = 0

        @JvmStatic
        fun start(context: Context?) {
            // A null context returns without starting anything.
            context ?: return
            val intent = Intent(context, NoticeCenterActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    var title: String? = null
    var source: String? = null

    val viewModel: NoticeViewModel by viewModels()

    val messageAdapter by lazy { LanguageListAdapter<PushMessage>() }
    val messageBinder by lazy { MessageItemBinder() }

    val stateHolder = ContactUsInfoNetAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        lifecycleScope.repeatOnLifecycle(this, Lifecycle.State.RESUMED, block = NoticeResumeBlock(this))
        binding?.rootLayout?.let { rootLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, WindowInsetsApplier(rootLayout, 2))
        }
        binding?.backButton?.let {
            ClickUtils.setSingleClickListener(it, 0L, CloseClickListener(this))
        }
        // Pull-to-refresh is off and only load-more is enabled; ActivityCallbackAdapter receives
        // this activity to handle the load-more callback.
        binding?.refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener(ActivityCallbackAdapter(this@NoticeCenterActivity))
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.getContext())
            val decoration = DecorationBuilder(this.getContext()).apply {
                includeEdges = true
                setSpacing(10, 1)
                drawDividers = true
                drawLast = true
            }.build()
            // removed first so the decoration is never attached twice
            this.removeItemDecoration(decoration)
            this.addItemDecoration(decoration)
            // The header is inflated with attachToRoot false so the RecyclerView can attach it
            // itself, and the wrapper places it above the rows of messageAdapter.
            val headerFooterAdapter = HeaderFooterAdapter(messageAdapter)
            headerFooterAdapter.addHeaderView(LayoutInflater.from(this.getContext()).inflate(R.layout.item_msg_customer_layout, this, false).apply {
                ClickUtils.setSingleClickListener(this, 0L, ShowContactDialogAction(this@NoticeCenterActivity))
            })
            // PushMessage rows are bound by messageBinder; the type registration and the click
            // listener are both set before the wrapping adapter is attached.
            messageAdapter.register(PushMessage::class.java, messageBinder)
            messageAdapter.itemClickListener = NoticeItemClickListener(this@NoticeCenterActivity, this)
            adapter = headerFooterAdapter
        }
        lifecycleScope.launch(
            LoadNoticesCoroutine(this)
        )
        // Paging starts at START_PAGE + 1, so with START_PAGE 0 the first request is page 1.
        // pageIndex is set first so the view model already holds the page being loaded.
        viewModel.pageIndex = START_PAGE + 1
        viewModel.loadNotices(START_PAGE + 1)
    }

    fun hideLoadingView() {
        binding?.loadingView?.visibility = View.GONE
    }

    fun hideEmptyView() {
        binding?.emptyView?.visibility = View.GONE
    }

}
