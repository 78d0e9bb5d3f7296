/*
 * Drives the text translation screen. initView gets a fragment-scoped TextTranslationViewModel,
 * gives each tappable view a handler built with this fragment, starts collectHomeText in
 * lifecycleScope and sends InitLanguageAction. Typed text goes through textWatcher, which caps
 * input and reports every change to the view model as a TextAction. The public set/show helpers
 * change views only through the nullable binding, so each does nothing when binding is null.
 * onPause cancels the countdown and resets animations, and onResume refreshes the VIP state.
 */
package com.raltevo.simple.module.text

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.ActionButtonClickAction
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.BaseBindingFragment
import com.raltevo.simple.CallbackHolder
import com.raltevo.simple.ClickAction3
import com.raltevo.simple.ClipboardCopyListener
import com.raltevo.simple.FocusChangeListener
import com.raltevo.simple.HomeTextBinding
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.LoadingDialogFragment
import com.raltevo.simple.HomeSettingClickListener
import com.raltevo.simple.MainHandler
import com.raltevo.simple.NetChangeRunnable
import com.raltevo.simple.StartupTask
import com.raltevo.simple.ThemeImageLoader
import com.raltevo.simple.TtsManager
import com.raltevo.simple.TypedRunnable
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.clickWithTrigger
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.utils.NetChangeObserver
import com.universal.translator.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class HomeTextTranslationFragment : BaseBindingFragment<HomeTextBinding>() {
    /**
     * Null until initView runs. Every use goes through ?., so actions sent before then are
     * dropped.
     */
    @JvmField var viewModel: TextTranslationViewModel? = null

    override val layoutId: Int get() = R.layout.fragment_text_translation_layout

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // ==========================================
        // Phase 1: Core Initialization
        // ==========================================
        viewModel = ViewModelProvider(this).get(TextTranslationViewModel::class.java)

        // ==========================================
        // Phase 2: UI Setup & Background
        // ==========================================
        ThemeImageLoader.loadThemedImage(binding?.topBackground, R.drawable.ic_home_text_translation_top_bg)

        // Setup Window Insets
        ViewCompat.setOnApplyWindowInsetsListener(getView() as View, CallbackHolder(this))

        // ==========================================
        // Phase 3: Click Listeners & Binding
        // ==========================================
        binding?.logo?.clickWithTrigger(block = HomeSettingClickListener(this))
        // textWatcher and focusChangeListener are property initializers, so they already exist
        // when initView runs. onDestroy removes this same watcher instance.
        binding?.inputText?.addTextChangedListener(textWatcher)
        binding?.inputText?.onFocusChangeListener = focusChangeListener
        binding?.titleText?.clickWithTrigger(block = TranslateClickListener(this))
        binding?.hintText?.clickWithTrigger(block = TranslateIfNotEmptyClickListener(this))
        binding?.clearButton?.clickWithTrigger(block = CopyResultClickListener(this))
        binding?.copyButton?.clickWithTrigger(block = ClipboardCopyListener(this))
        binding?.shareButton?.clickWithTrigger(block = ShareClickAction(this))
        binding?.loadingAnim?.clickWithTrigger(block = InputChangedListener(this))
        binding?.speakingAnim?.clickWithTrigger(block = ResultTextClickListener(this))
        binding?.swapButton?.clickWithTrigger(block = LanguageChangeClickListener(this))
        binding?.historyButton?.clickWithTrigger(block = ShowHistoryClickListener(this))
        binding?.targetResult?.clickWithTrigger(block = TargetResultClickAction(this))
        binding?.sourceResult?.clickWithTrigger(block = SourceResultClickAction(this))
        binding?.pasteCard?.clickWithTrigger(block = PasteTextClickListener(this))
        binding?.contentLayout?.clickWithTrigger(block = ClickAction3(this))
        binding?.actionButton?.clickWithTrigger(block = ActionButtonClickAction(this))
        binding?.resultText?.clickWithTrigger(block = ResultTextClickAction(this))
        binding?.vipBadge?.clickWithTrigger(block = ModeSwitchClickListener(this))

        // ==========================================
        // Phase 4: ViewModel State Observation
        // ==========================================
        lifecycleScope.launch { collectHomeText() }

        // ==========================================
        // Phase 5: Initial State
        // ==========================================
        viewModel?.handleViewAction(TextAction.InitLanguageAction)

        // StartupTask is always queued. TypedRunnable is queued only while UserPrefs reports the
        // prompt as not yet shown.
        MainHandler.post(StartupTask(this))
        if (!UserPrefs.getInstance().isPromptShown()) {
            MainHandler.post(TypedRunnable(this))
        }

        // Passing this as the lifecycle owner keeps the back callback active only while the
        // fragment is started, and removes it on destroy.
        activity?.onBackPressedDispatcher?.addCallback(this, TextBackPressCallback(this))

        // NetChangeObserver is registered with a delay of one second
        val netChangeObserver = NetChangeObserver(this)
        val observerCallback: NetChangeObserver.ChangeCallback = object : NetChangeObserver.ChangeCallback {
            override fun onDisconnected() {
                getTagName()
            }
            override fun onConnected(type: NetChangeObserver.NetChangeListener) {
                getTagName()
                type.toString()
            }
            override fun onNetworkTypeChanged(type: NetChangeObserver.NetChangeListener) {
                getTagName()
                type.toString()
            }
        }
        // Registration is deferred by 1000 ms. NetChangeRunnable holds both the observer and the
        // callback until then.
        MainHandler.handler.postDelayed(NetChangeRunnable(netChangeObserver, observerCallback), 1000L)
    }

    var pendingText: String = ""

    /**
     * Dismissed in onDestroy before super.onDestroy runs.
     */
    var loadingDialog: LoadingDialog? = null


    /**
     * Stops TTS and audio and hides the speak and listen animations (alpha 0). Loading and
     * speaking animations are cancelled but left opaque at their last frame (progress 1.0), so
     * they stay visible if their views are visible. Called from onPause and at the start of
     * showTranslatingState.
     */
    fun resetAnimations() {
        TtsManager.cancel()
        AudioPlayer.getInstance().stop()
        setSpeakButtonAnimation(false)
        setListenButtonAnimation(false)
        
        // --- Chain & Animation Reset Logic ---
        
        // 1. Reset Loading Animation
        binding?.loadingAnim?.apply {
            cancelAnimation()
            alpha = 1f
            setProgress(1.0f)
        }

        // 2. Reset Speaking Animation
        binding?.speakingAnim?.apply {
            cancelAnimation()
            alpha = 1f
            setProgress(1.0f)
        }

        // --- END Chain & Animation ---
    }


    /**
     * Removing the watcher stops edit events from reaching the view model after destroy.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
        TtsManager.cancel()
        binding?.inputText?.removeTextChangedListener(textWatcher)
    }


    override fun onPause() {
        super.onPause()
        viewModel?.handleViewAction(TextAction.CancelCountDownAction)
        resetAnimations()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.handleViewAction(TextAction.RefreshVipStateAction)
    }

    var lastActionTime: Long = 0
    /**
     * A weak reference, so this fragment does not keep the dialog fragment from being
     * garbage-collected.
     */
    @JvmField var weakCallback: WeakReference<LoadingDialogFragment>? = null

    /**
     * Built with this fragment at construction time and attached to inputText in initView.
     */
    val focusChangeListener = FocusChangeListener(this)

    companion object {
        // Used as the substring start when truncating input, and as the fallback cursor position.
        const val DEFAULT_INDEX = 0
    }

    private fun getTagName(): String = javaClass.simpleName



    // --- View Layer Helper Methods (Spec: "Update UI") ---

    fun setInputText(text: String?) {
        // A null or empty value clears the current Editable instead of setting new text.
        if (text.isNullOrEmpty()) {
            binding?.inputText?.text?.clear()
        } else {
            binding?.inputText?.setText(text)
            // Moves the cursor to the end. For "hello" the selection becomes 5.
            binding?.inputText?.setSelection(text.length)
        }
    }

    /**
     * When shouldShowLogo is false, the title is hidden and its selected and clickable flags keep
     * their previous values. The title text and the VIP badge are updated in both cases.
     */
    fun updateTitle(shouldShowLogo: Boolean, canUseLogoFeature: Boolean, isVip: Boolean) {
        binding?.titleText?.visibility = if (shouldShowLogo) View.VISIBLE else View.GONE

        if (shouldShowLogo) {
            binding?.titleText?.isSelected = canUseLogoFeature
            binding?.titleText?.isClickable = canUseLogoFeature
        }
        binding?.titleText?.text = getString(if (isVip) R.string.hello_vip_text_translator else R.string.ts_main_text_translation)
        binding?.vipBadge?.visibility = if (isVip) View.VISIBLE else View.GONE
    }


    /**
     * The two flags are independent: the action button can be visible while contentLayout is gone.
     */
    fun setTopCardVisible(visible: Boolean, isClearBtnVisible: Boolean) {
        binding?.contentLayout?.visibility = if (visible) View.VISIBLE else View.GONE

        binding?.actionButton?.visibility = if (isClearBtnVisible) View.VISIBLE else View.GONE
    }

    fun setLogoVisible(visible: Boolean) {
        binding?.logo?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * resetAnimations runs first, so speakAnim is made visible here with alpha 0. It stays
     * transparent until setSpeakButtonAnimation(true) is called.
     */
    fun showTranslatingState(isTranslating: Boolean, statusText: String?, showHint: Boolean) {
        // Reset running animations before switching state
        resetAnimations()

        if (isTranslating) {
            // Translating State
            binding?.hintText?.visibility = View.INVISIBLE
            binding?.clearButton?.visibility = View.GONE
            
            binding?.statusText?.visibility = View.VISIBLE
            binding?.statusText?.text = statusText
            
            // Animations
            binding?.loadingAnim?.visibility = View.VISIBLE
            binding?.speakAnim?.visibility = View.VISIBLE
        } else {
            // Idle / Result State
            binding?.statusText?.visibility = View.GONE
            binding?.loadingAnim?.visibility = View.GONE
            binding?.speakAnim?.visibility = View.GONE
            
            if (showHint) {
                binding?.hintText?.visibility = View.VISIBLE
                binding?.clearButton?.visibility = View.VISIBLE
            } else {
                binding?.hintText?.visibility = View.GONE
                binding?.clearButton?.visibility = View.GONE
            }
        }
    }


    /**
     * Returns silently if the fragment is not attached. VIP users go to VipSingleItemActivity and
     * others go to NewMultipleProductActivity, each with the same "fromSource" extra.
     */
    fun navigateToPurchase(source: String) {
        val context = context ?: return
        
        if (VipManager.isVipUser()) {
            val intent = Intent(context, VipSingleItemActivity::class.java)
            intent.putExtra("fromSource", source)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, NewMultipleProductActivity::class.java)
            intent.putExtra("fromSource", source)
            context.startActivity(intent)
        }
    }

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The limit is checked on trimmed length, so surrounding whitespace does not count
            // toward it.
            val textLength = s?.toString()?.trim()?.length ?: 0
            // Trimmed length of 2001 or more cuts the raw text to its first 2000 characters.
            // Example: 2005 typed characters leave 2000, the cursor goes to 2000 and
            // TextOverLimitAction is sent. The setText call re-enters this watcher with at most
            // 2000 characters, so the cut happens only once.
            if (textLength >= 2001) {
                try {
                    binding?.inputText?.setText(s.toString().substring(DEFAULT_INDEX, 2000))
                    binding?.inputText?.setSelection(2000)
                } catch (e: Exception) {
                    // On any exception while truncating, the cursor moves to the start.
                    binding?.inputText?.setSelection(DEFAULT_INDEX)
                }
                viewModel?.handleViewAction(TextAction.TextOverLimitAction)
            }
        }
        
        override fun afterTextChanged(s: Editable?) {
            // TextUtils.isEmpty does not trim, so whitespace-only input counts as having text.
            val hasText = s != null && !TextUtils.isEmpty(s.toString())
            viewModel?.handleViewAction(TextAction.EdInputAfterTextChangeAction(hasText, s.toString()))
        }
    }

    /**
     * Stopping pauses on the current frame and hides the view. Unlike setSpeakButtonAnimation, it
     * does not cancel or rewind.
     */
    fun setSpeakingAnimation(isPlaying: Boolean) {
        binding?.speakingAnim?.let { view ->
            if (isPlaying) {
                view.alpha = 1f
                view.playAnimation()
            } else {
                view.alpha = 0f
                view.pauseAnimation()
            }
        }
    }

    /**
     * Starting forces the view VISIBLE. Stopping only sets alpha to 0 and leaves visibility as it
     * was.
     */
    fun setLoadingAnimation(isLoading: Boolean) {
        binding?.loadingAnim?.let { view ->
            if (isLoading) {
                view.visibility = View.VISIBLE
                view.alpha = 1f
                view.playAnimation()
            } else {
                view.alpha = 0f
                view.pauseAnimation()
            }
        }
    }

    fun setFocus(focus: Boolean) {
        if (focus) {
            binding?.inputText?.requestFocus()
        } else {
            binding?.inputText?.clearFocus()
        }
    }

    /**
     * Show result view
     */
    fun showResult(shouldShowTopCard: Boolean, resultTitle: String?, resultText: String?, resultSubtitle: String?, resultFooter: String?) {
        // true hides topCard, shows loadingFrame and fills the four result fields. false swaps the
        // two views back and leaves the old texts in place.
        if (shouldShowTopCard) {
            binding?.topCard?.visibility = View.GONE
            binding?.loadingFrame?.visibility = View.VISIBLE
            
            binding?.resultTitle?.text = resultTitle
            binding?.resultText?.text = resultText
            binding?.resultSubtitle?.text = resultSubtitle
            binding?.resultFooter?.text = resultFooter
        } else {
            binding?.topCard?.visibility = View.VISIBLE
            binding?.loadingFrame?.visibility = View.GONE
        }
    }

    fun setSpeakButtonAnimation(isPlaying: Boolean) {
        binding?.speakAnim?.let { view ->
            if (isPlaying) {
                // Rewinds to frame 0 so each start plays from the beginning. Stopping cancels the
                // animation and hides the view.
                view.setProgress(0.0f)
                view.alpha = 1f
                view.playAnimation()
            } else {
                view.pauseAnimation()
                view.cancelAnimation()
                view.alpha = 0f
            }
        }
    }

    fun setListenButtonAnimation(isPlaying: Boolean) {
        binding?.listenAnim?.let { view ->
            if (isPlaying) {
                // Same rewind, play and hide pattern as setSpeakButtonAnimation, applied to
                // listenAnim.
                view.setProgress(0.0f)
                view.alpha = 1f
                view.playAnimation()
            } else {
                view.pauseAnimation()
                view.cancelAnimation()
                view.alpha = 0f
            }
        }
    }

    fun setResultTexts(text: String?, text2: String?) {
        // text goes to sourceResult and text2 goes to targetResult. null values are passed through
        // as given.
        binding?.sourceResult?.text = text
        binding?.targetResult?.text = text2
    }

    /**
     * Open the webpage translation screen for the given url
     */
    fun openWebpage(url: String) {
        // requireContext throws when the fragment is detached, whereas navigateToPurchase returns
        // early instead.
        val context = requireContext()
        val intent = Intent(context, WebpageTransActivity::class.java)
        intent.putExtra("webpage_url", url)
        ContextCompat.startActivity(context, intent, null)
    }
}
