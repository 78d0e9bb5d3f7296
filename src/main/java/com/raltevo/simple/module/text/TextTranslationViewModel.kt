/*
 * Holds the state of the text translation screen and turns each TextAction from the view into
 * UiEvent values set on uiState, which the screen renders. The chosen source and target codes and
 * names, the edit flag, the purge toggle, and the last translated text with its cached result are
 * fields that many branches read and rewrite, so the order of actions matters. InitLanguageAction
 * has to fill the language pair before the translate, swap and speech branches can use it. Long
 * work runs in viewModelScope jobs, one for start-up language setup and one for the current
 * translation, and each job is cancelled before a replacement is launched and again in onCleared.
 * The companion functions take the view model as a parameter to choose default languages and to
 * store them.
 */
package com.raltevo.simple.module.text

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl
import com.raltevo.simple.AccountManager
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BackgroundExecutor
import com.raltevo.simple.CancelForwardRunnable
import com.raltevo.simple.CancelHandle
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.FailureListenerEntry
import com.raltevo.simple.IdentificationOptions
import com.raltevo.simple.IdentifyLanguageCallable
import com.raltevo.simple.IdentifyTaskRunnable
import com.raltevo.simple.InitLanguagesCoroutine
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.LanguageFetcher
import com.raltevo.simple.CallbackHolder
import com.raltevo.simple.LanguageRepository
import com.raltevo.simple.LanguageUtils
import com.raltevo.simple.ListenableTask
import com.raltevo.simple.LocaleHelper
import com.raltevo.simple.LogDetails
import com.raltevo.simple.LogDetailsBuilder
import com.raltevo.simple.LogEvent
import com.raltevo.simple.LogEventTask
import com.raltevo.simple.LogEventType
import com.raltevo.simple.MainExecutors
import com.raltevo.simple.MlComponents
import com.raltevo.simple.MutableStateValue
import com.raltevo.simple.NetworkUtils2
import com.raltevo.simple.PayManager
import com.raltevo.simple.RefCountedModel
import com.raltevo.simple.SuccessListenerAdapter
import com.raltevo.simple.SuccessListenerEntry
import com.raltevo.simple.TaskSource
import com.raltevo.simple.TextContentUtils
import com.raltevo.simple.TextLanguageManager
import com.raltevo.simple.TextTranslationRepository
import com.raltevo.simple.TextTranslatorLanguageSp
import com.raltevo.simple.User
import com.raltevo.simple.VipManager
import com.raltevo.simple.bean.Language
import com.raltevo.simple.mutableStateValue
import com.universal.translator.R
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TextTranslationViewModel(app: Application) : AndroidViewModel(app) {
   /**
    * Single channel of events to the screen. A branch below may set it several times in a row, and
    * the initial value is a toast event with empty text.
    */
   val uiState: MutableStateValue<UiEvent> = mutableStateValue(UiEvent.ShowToastEvent(""))
   val dispatcher = LanguageFetcher()
   var sourceLanguageName = ""
   /**
    * Codes start as "-1" and names as empty until start-up setup or a selection assigns them.
    * applyDefaultLanguages checks for an empty target name to tell whether any target was found.
    */
   var sourceLanguageCode = "-1"
   var targetLanguageName = ""
   var targetLanguageCode = "-1"
   val languageCache = TextTranslationRepository()
   /**
    * True while the input field has focus. EdInputFocusChangeAction sets it, and close and back
    * handling reset it. It decides which VIP entry flags are sent and what back does.
    */
   var editMode = false
   /**
    * 0 means the purge button clears the input, and 1 means it restores the text it just cleared.
    * Only the purge action and resetPurgeState change it.
    */
   var purgeState = 0
   /**
    * Text removed by the last purge, kept so that a second purge click can put it back.
    */
   var lastInputText = ""
   /**
    * Source text of the last result, and that result. When the current input equals
    * lastTranslatedText and cachedResult is not empty, the result is shown again without a new
    * request.
    */
   var lastTranslatedText = ""
   var cachedResult = ""
   /**
    * Created on first need in RefreshVipStateAction and reused on later refreshes until
    * CancelCountDownAction drops it.
    */
   var countdownTimer: CountDownTimer? = null
   /**
    * Each job is cancelled before a new one is launched in its branch, so a new run replaces the
    * previous one.
    */
   var initJob: Job? = null
   var translateJob: Job? = null
   /**
    * isFirstLoad makes the first non-VIP RefreshVipStateAction do nothing except clear the flag.
    * notified makes the VIP guide event go out only once per view model.
    */
   var isFirstLoad = true
   var notified = false
   /**
    * Dispatches one view action. Each branch sets its events directly on the caller's thread; only
    * the coroutines launched in viewModelScope and the language identification task finish later.
    */
   fun handleViewAction(viewAction: TextAction) {
      when (viewAction) {
         is TextAction.InitLanguageAction -> {
            // Recent source history is a JSON list saved in preferences. It replaces the manager's
            // in-memory history only when it parses and passes LanguageUtils.isValid. An empty
            // key, an invalid list or a JsonParseException leaves the in-memory history as it was.
            val recentSources = ArrayList<Language>()
            val freeQM = TextLanguageManager.getInstance()

            val savedTag = TextTranslatorLanguageSp.getInstance().getPreferences().getString("text_source_recent_history_list", "")
            if (!TextUtils.isEmpty(savedTag)) {
               try {
                  // The TypeToken keeps the generic List<Language> type, so Gson builds Language
                  // objects rather than maps.
                  val listType = object : TypeToken<List<Language>>() {}.type
                  val savedList: List<Language> = Gson().fromJson(savedTag, listType)
                  if (LanguageUtils.isValid(savedList)) {
                     freeQM.recentSourceHistory.clear()
                     freeQM.recentSourceHistory.addAll(savedList)
                  }

               } catch (e: JsonParseException) {
                  e.message
               }

            }

            // The coroutine receives a separate ArrayList, so later additions to the manager's
            // history do not change the list it works on.
            recentSources.addAll(freeQM.recentSourceHistory)
            recentSources.toString()

            val recentTargets = ArrayList<Language>()

            // Same load for the target history, under its own preference key.
            val freeQM2 = TextLanguageManager.getInstance()
            val savedTag2 = TextTranslatorLanguageSp.getInstance().getPreferences().getString("TEXT_TARGET_RECENT_HISTORY_LIST", "")
            if (!TextUtils.isEmpty(savedTag2)) {
               try {
                  val listType = object : TypeToken<List<Language>>() {}.type
                  val savedList: List<Language> = Gson().fromJson(savedTag2, listType)
                  if (LanguageUtils.isValid(savedList)) {
                     freeQM2.recentTargetHistory.clear()
                     freeQM2.recentTargetHistory.addAll(savedList)
                  }

               } catch (e: JsonParseException) {
                  e.message
               }

            }
            recentTargets.addAll(freeQM2.recentTargetHistory)
            recentTargets.toString()

            // Saved source and target languages are stored as single JSON objects. A null or empty
            // stored string yields a null Language instead of being parsed.
            val savedSrcJson = TextTranslatorLanguageSp.getInstance().getPreferences().getString("text_source_language", "")
            val sourceLang: Language? = savedSrcJson.takeIf { !TextUtils.isEmpty(it) }?.let {
               JsonUtils.fromJson(it, Language::class.java)
            }


            val savedDstJson = TextTranslatorLanguageSp.getInstance().getPreferences().getString("text_target_language", "")
            val targetLang: Language? = savedDstJson.takeIf { !TextUtils.isEmpty(it) }?.let {
               JsonUtils.fromJson(it, Language::class.java)
            }

            // System locale values are read here, before launching, and passed in together with
            // the saved pair and both history copies.
            val systemLocale = LocaleHelper.get()
            val systemCode = LocaleHelper.getCode()

            // Cancel a start-up pass that is still running so that the new pass replaces it when
            // writing the language fields.
            initJob?.cancel(null)

            initJob = viewModelScope.launch {
               InitLanguagesCoroutine(
                  this@TextTranslationViewModel,
                  systemLocale,
                  targetLang,
                  sourceLang,
                  systemCode,
                  recentTargets,
                  recentSources
               ).run()
            }

         }

         is TextAction.EdInputAfterTextChangeAction -> {
            // Any text change ends a pending restore: resetPurgeState switches the purge button
            // back to clearing.
            val isEditing = viewAction.isEditing
            val content = viewAction.content
            resetPurgeState()
            // Top settings are hidden in both cases. While editing, the button event carries
            // whether the text has content; otherwise its last two flags are false.
            if (isEditing) {
               uiState.setValue(UiEvent.ShowTopSettingEvent(false))
               val hasContent = TextContentUtils.hasContent(content)

               uiState.setValue(
                  UiEvent.ShowButtonTranslatorEvent(
                     true,
                     true,
                     hasContent
                  )
               )
            } else {
               uiState.setValue(UiEvent.ShowTopSettingEvent(false))
               uiState.setValue(
                  UiEvent.ShowButtonTranslatorEvent(
                     true,
                     false,
                     false
                  )
               )
            }

            // The VIP entry is shown only when the field has no focus, no editing is under way and
            // VipManager reports VIP. For example, no focus, not editing and VIP true give show =
            // true for both flags.
            val show = !editMode && !isEditing && VipManager.isVip()

            uiState.setValue(
               UiEvent.ShowVipEntryEvent(
                  show,
                  show
               )
            )
         }

         is TextAction.ButtonTranslatorClickAction -> {
            // Translation is allowed while free use remains or isOfflineModeEnabled is true.
            // Otherwise FreeUseEndEvent is sent and nothing else happens.
            val content = viewAction.content
            val freeQM = TextLanguageManager.getInstance()

            if (freeQM.canUseFree() || isOfflineModeEnabled()) {
               // Checks run in order. Empty text is ignored without a message, then a missing
               // network gives the network toast before the language pair is checked.
               if (TextUtils.isEmpty(content)) {
                  // nothing to translate
               } else if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.context)) {
                  uiState.setValue(
                     UiEvent.ShowToastEvent(AppContextHolder.getString(R.string.ts_main_net_error))
                  )
               } else if (!isLanguagePairValid()) {
                  uiState.setValue(
                     UiEvent.ShowToastEvent(AppContextHolder.getString(R.string.ts_translator_failed))
                  )
               } else {

                  // Loading is shown before the cache check, so the cache branch has to turn it
                  // off again.
                  uiState.setValue(
                     UiEvent.ShowLoadingEvent(true)
                  )
                  // A new request starts when the text differs from the last translated text or no
                  // result is cached. Clicking twice on the same text after a result reuses
                  // cachedResult, but after a language change cachedResult is empty and a new
                  // request starts.
                  if (!TextUtils.equals(lastTranslatedText, content) || TextUtils.isEmpty(cachedResult)) {
                     // Cancel the previous translation so that only the newest request keeps
                     // running.
                     translateJob?.cancel(null)
                     translateJob = viewModelScope.launch {
                        TranslateRequestCoroutine(this@TextTranslationViewModel, content).translate()
                     }

                  } else {

                     uiState.setValue(
                        UiEvent.ShowLoadingEvent(
                           false
                        )
                     )
                     uiState.setValue(
                        UiEvent.ShowLastSuccessTranslatorUiEvent(
                           sourceLanguageName,
                           lastTranslatedText,
                           targetLanguageName,
                           cachedResult
                        )
                     )
                  }

               }
            } else {
               uiState.setValue(UiEvent.FreeUseEndEvent())
            }
         }

         is TextAction.EdInputFocusChangeAction -> {
            // editMode follows focus directly: gaining focus sets it, and losing focus or close
            // and back handling clear it.
            val isFocus = viewAction.isFocus
            val isHadSourceContent = viewAction.isHadSourceContent
            val content = viewAction.content
            editMode = isFocus
            // Losing focus shows the VIP entry according to VipManager. Gaining focus hides the
            // input area status, top settings, result area and VIP entry, and updates the
            // translate button from the current content.
            if (!editMode) {
               uiState.setValue(
                  UiEvent.ShowVipEntryEvent(
                     VipManager.isVip(),
                     VipManager.isVip()
                  )
               )
            } else {
               uiState.setValue(
                  UiEvent.UpdateInputAreaStatusUIEvent(
                     false,
                     ""
                  )
               )
               uiState.setValue(
                  UiEvent.ShowTopSettingEvent(false)
               )
               uiState.setValue(
                  UiEvent.ShowTranslatorResultEvent(
                     false, "", "", "", ""
                  )
               )
               uiState.setValue(
                  UiEvent.ShowButtonTranslatorEvent(
                     true,
                     isHadSourceContent,
                     TextContentUtils.hasContent(content)
                  )
               )
               uiState.setValue(
                  UiEvent.ShowVipEntryEvent(
                     false,
                     false
                  )
               )
            }
         }

         is TextAction.ResetInputAction -> {
            // Returns the screen to its empty state: top settings visible, result hidden, input
            // emptied and unfocused, translate button with both flags false, and VIP entry
            // according to VipManager.
            uiState.setValue(UiEvent.ShowTopSettingEvent(true))
            uiState.setValue(
               UiEvent.ShowTranslatorResultEvent(
                  false, "", "", "", ""
               )
            )

            uiState.setValue(
               UiEvent.SetInputContentEvent("")
            )

            uiState.setValue(
               UiEvent.ChangeInputFocusEvent(
                  false
               )
            )
            uiState.setValue(
               UiEvent.UpdateInputAreaStatusUIEvent(
                  false,
                  "",
                  false
               )
            )
            uiState.setValue(
               UiEvent.ShowButtonTranslatorEvent(
                  true,
                  false,
                  false
               )
            )

            uiState.setValue(
               UiEvent.ShowVipEntryEvent(
                  VipManager.isVip(),
                  VipManager.isVip()
               )
            )
         }

         is TextAction.InputAreaPurgeClickAction -> {
            // Purge toggles between clearing and restoring. Nothing happens when both the saved
            // text and the input are empty, or when purgeState is 0 and the input is empty.
            val inputContent = viewAction.inputContent
            if (lastInputText.isNotEmpty() || !TextUtils.isEmpty(inputContent)) {
               if (purgeState != 0 || !TextUtils.isEmpty(inputContent)) {
                  // Example: input "hello" with purgeState 0 saves "hello", empties the field and
                  // flips to 1 with the quash label. Clicking again with an empty field restores
                  // "hello" and flips back to 0 with the purge label.
                  if (purgeState == 1) {

                     uiState.setValue(
                        UiEvent.SetInputContentEvent(lastInputText)
                     )

                  } else {
                     // A null input keeps the previously saved text in lastInputText.
                     if (inputContent != null) {
                        lastInputText = inputContent
                     }
                     uiState.setValue(
                        UiEvent.SetInputContentEvent("")
                     )

                  }

                  // toggles between "undo" and "clear"
                  purgeState = 1 - purgeState
                  // In state 1 the translate button flags are false because the field was just
                  // emptied. In state 0 the last flag reflects whether the restored text has
                  // content.
                  if (purgeState == 1) {
                     uiState.setValue(
                        UiEvent.ShowInputPurgeContentEvent(
                           AppContextHolder.getString(R.string.ts_main_quash)
                        )
                     )
                     uiState.setValue(
                        UiEvent.ShowButtonTranslatorEvent(
                           true,
                           false,
                           false
                        )
                     )
                     // In both states the first VIP entry flag stays false and only the second
                     // follows VipManager.
                     val show = VipManager.isVip()
                     uiState.setValue(
                        UiEvent.ShowVipEntryEvent(
                           false,
                           show
                        )
                     )

                  } else {
                     uiState.setValue(
                        UiEvent.ShowInputPurgeContentEvent(
                           AppContextHolder.getString(R.string.ts_main_purge)
                        )
                     )
                     uiState.setValue(
                        UiEvent.ShowButtonTranslatorEvent(
                           true,
                           true,
                           TextContentUtils.hasContent(lastInputText)
                        )
                     )
                     val show = VipManager.isVip()

                     uiState.setValue(
                        UiEvent.ShowVipEntryEvent(
                           false,
                           show
                        )
                     )
                  }

               }
            }
         }

         is TextAction.SwapLanguageAction -> {
            // Swapping needs both codes to be supported; otherwise the pair stays as it is. The
            // cached result is dropped so that the next click requests a translation in the new
            // direction.
            if (isLanguagePairValid()) {
               cachedResult = ""
               val oldSourceCode = sourceLanguageCode
               sourceLanguageCode = targetLanguageCode
               targetLanguageCode = oldSourceCode
               val oldSourceName = sourceLanguageName
               sourceLanguageName = targetLanguageName
               targetLanguageName = oldSourceName
               // The event gets the new source name and the old source name, which is now the
               // target name.
               uiState.setValue(
                  UiEvent.SwapLanguageEvent(
                     sourceLanguageName,
                     oldSourceName
                  )
               )
               // Both new sides are looked up in LanguageRepository, persisted, and pushed into
               // the recent histories.
               val manager = TextLanguageManager.getInstance()
               val source = LanguageRepository.instance.findLanguage(sourceLanguageCode, sourceLanguageName)
               val target = LanguageRepository.instance.findLanguage(targetLanguageCode, targetLanguageName)
               manager.saveSourceLanguage(source)
               manager.saveTargetLanguage(target)
               if (LanguageRepository.instance.isSupported(sourceLanguageCode)) {
                  manager.addRecentSourceLanguage(source)
               }
               if (LanguageRepository.instance.isSupported(targetLanguageCode)) {
                  manager.addRecentTargetLanguage(target)
               }
            }
         }

         is TextAction.SourceLanguageClickAction -> {
            uiState.setValue(
               UiEvent.ShowSourceLanguageDialogEvent(
                  targetLanguageCode,
                  sourceLanguageCode
               )
            )
         }

         is TextAction.TargetLanguageClickAction -> {
            uiState.setValue(
               UiEvent.ShowTargetLanguageDialogEvent(
                  targetLanguageCode,
                  targetLanguageCode
               )
            )
         }

         is TextAction.SourceLanguageAfterSelectAction -> {
            // Selections without a code or a name are ignored. A valid one clears the cached
            // result, updates the fields, shows the names and saves the choice before any history
            // handling.
            val isRecentList = viewAction.isRecentList
            val language = viewAction.language
            val inputContent = viewAction.inputContent
            if (language.language.isNullOrEmpty()) {
               // no language code
            } else if (language.name.isNullOrEmpty()) {
               // no language name
            } else {
               cachedResult = ""
               sourceLanguageCode = language.language
               sourceLanguageName = language.name
               uiState.setValue(
                  UiEvent.ShowLanguageEvent(
                     targetLanguageName,
                     sourceLanguageName
                  )
               )

               TextLanguageManager.getInstance().saveSourceLanguageFromCode(
                  sourceLanguageCode,
                  sourceLanguageName
               )
               // A pick from the recent list moves to the top of the source history if it is
               // supported. A pick from the full list is added to the history unless it is the
               // auto-detect entry.
               if (isRecentList) {
                  val manager = TextLanguageManager.getInstance()
                  if (LanguageRepository.instance.isSupported(sourceLanguageCode)) {
                     manager.moveSourceHistoryToTop(
                        LanguageRepository.instance.findLanguage(sourceLanguageCode, sourceLanguageName)
                     )
                  }
               } else {

                  // For the auto-detect entry, the input text is identified on the device when it
                  // is not empty. With empty input only the saved choice changes.
                  if (LanguageRepository.instance.isAutoDetectLanguage(
                        language.language
                     )
                  ) {
                     if (inputContent != null && !TextUtils.isEmpty(inputContent)) {
                        // identify the language of the input text on the device
                        val factory = MlComponents.getInstance().get(LanguageIdentifierImpl.a::class.java)
                        // The identifier is built from the factory's parts with the default
                        // options, and a creation event is logged on BackgroundExecutor before the
                        // request is made.
                        val options = IdentificationOptions.DEFAULT
                        val model = factory.a
                        model.a_7 = options
                        val logger = factory.a_6
                        val executorSelector = factory.a_5
                        val executor = executorSelector.provider.get() as Executor
                        val identifier = LanguageIdentifierImpl(options, model, logger, executor)
                        val logBuilder = LogDetailsBuilder(0)
                        logBuilder.options = identifier.a_9
                        val languageBuilder = LogDetailsBuilder(1)
                        languageBuilder.languageInfo = LanguageIdentifierImpl.b(null)
                        logBuilder.details = LogDetails(languageBuilder)
                        val logEvent = LogEvent(logBuilder, 1)
                        val eventType = LogEventType.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
                        val sessionId = logger.getSessionId()
                        BackgroundExecutor.INSTANCE.execute(LogEventTask(logger, logEvent, eventType, sessionId))
                        (identifier.a_7.get() as RefCountedModel).refCount.incrementAndGet()
                        // The model's reference count is raised before use and checked to be above
                        // zero before the request is queued.
                        val activeModel = identifier.a_7.get()
                        com.google.android.gms.common.internal.g.g(
                           activeModel != null,
                           "LanguageIdentification has been closed"
                        )
                        val modelNotLoaded = !activeModel.a_5.get()
                        val callable = IdentifyLanguageCallable(identifier, activeModel, inputContent, modelNotLoaded)
                        val cancelHandle = identifier.a_8.token as CancelHandle
                        com.google.android.gms.common.internal.g.f((activeModel as RefCountedModel).refCount.get() > 0)
                        val task: ListenableTask<String>
                        // If the identifier's cancel handle is already cancelled, an
                        // already-cancelled task is used and no work is queued. Otherwise a fresh
                        // handle and TaskSource are made, and the identification runnable is
                        // queued together with a runnable that forwards cancellation.
                        if (cancelHandle.isCanceled()) {
                           task = ListenableTask()
                           task.setCanceled()
                        } else {
                           val requestHandle = CancelHandle(0)
                           val requestToken = requestHandle.token as CancelHandle
                           val taskSource = TaskSource<String>(requestToken)
                           val cancelForward = CancelForwardRunnable(executor, cancelHandle, requestHandle, taskSource)
                           activeModel.a_6.enqueue(
                              cancelForward,
                              IdentifyTaskRunnable(activeModel, cancelHandle, requestHandle, callable, taskSource)
                           )
                           task = taskSource.task
                        }
                        // The result goes to LanguageCodeCheckFunction and a failure to
                        // CallbackHolder. Both receive this view model and are registered on the
                        // main-thread executor.
                        val callback = LanguageCodeCheckFunction(this)
                        val successListener = SuccessListenerAdapter(callback, 1)
                        val mainExecutor = MainExecutors.MAIN_THREAD
                        task.listeners.add(SuccessListenerEntry(mainExecutor, successListener))
                        task.flushListeners()
                        val failureListener = CallbackHolder(this)
                        task.listeners.add(FailureListenerEntry(mainExecutor, failureListener))
                        task.flushListeners()
                     }
                  } else {

                     // A non-auto-detect pick from the full list is added to the source history by
                     // code and name.
                     TextLanguageManager.getInstance().addSourceLanguageFromCode(
                        sourceLanguageCode,
                        sourceLanguageName
                     )
                  }
               }
            }
         }

         is TextAction.TargetLanguageAfterSelectAction -> {
            // Same checks and updates as for the source, without auto-detection. A full-list pick
            // is added by code, and a recent-list pick is added again as a recent target if it is
            // supported.
            val isRecentList = viewAction.isRecentList
            val language = viewAction.language
            if (language.language.isNullOrEmpty()) {
               // no language code
            } else if (language.name.isNullOrEmpty()) {
               // no language name
            } else {
               cachedResult = ""
               targetLanguageCode = language.language
               targetLanguageName = language.name
               uiState.setValue(
                  UiEvent.ShowLanguageEvent(
                     targetLanguageName,
                     sourceLanguageName
                  )
               )
               TextLanguageManager.getInstance().saveTargetLanguage(
                  LanguageRepository.instance.findLanguage(
                     targetLanguageCode,
                     targetLanguageName
                  )
               )

               if (!isRecentList) {
                  TextLanguageManager.getInstance().addTargetLanguageFromCode(
                     targetLanguageCode,
                     targetLanguageName
                  )
               } else {

                  if (LanguageRepository.instance.isSupported(targetLanguageCode)) {
                     TextLanguageManager.getInstance().addRecentTargetLanguage(
                        LanguageRepository.instance.findLanguage(
                           targetLanguageCode, targetLanguageName
                        )
                     )
                  }
               }

            }
         }

         is TextAction.InputAreaTtsPlayAction -> {
            // Speech for the input uses the source code and speech for the result uses the target
            // code. Null or empty text is ignored.
            val content = viewAction.content
            if (!content.isNullOrEmpty()) {
               uiState.setValue(
                  UiEvent.InputAreaTtsPlay(
                     sourceLanguageCode,
                     content
                  )
               )
            }
         }

         is TextAction.ResultAreaTtsPlayAction -> {
            val content = viewAction.content
            if (!content.isNullOrEmpty()) {

               uiState.setValue(
                  UiEvent.ResultAreaTtsPlay(
                     targetLanguageCode,
                     content
                  )
               )
            }
         }

         is TextAction.ResultFullScreenAction -> {
            // The full-screen result view receives only the target code.
            uiState.setValue(
               UiEvent.StartResultFullScreenEvent(
                  targetLanguageCode
               )
            )
         }

         is TextAction.CancelTranslateAction -> {

            // Cancels only the running translation; this branch sends no loading event.
            translateJob?.cancel(null)
         }

         is TextAction.InputCloseClickAction -> {
            // Closing the input shows the cached result again when the text is unchanged since the
            // last translation and a result exists. In every other case the result area is hidden
            // and both cached strings are cleared.
            val currentContent = viewAction.currentContent
            resetPurgeState()
            if (TextUtils.equals(lastTranslatedText, currentContent)) {
               if (cachedResult.isNotEmpty()) {
                  uiState.setValue(
                     UiEvent.ShowLastSuccessTranslatorUiEvent(
                        sourceLanguageName,
                        lastTranslatedText,
                        targetLanguageName,
                        cachedResult
                     )
                  )
               } else {

                  clearResult()
               }
            } else {
               clearResult()
            }

            editMode = false
         }

         is TextAction.OnBackPressedAction -> {
            // Back works in steps. While editing it acts like closing the input; otherwise a shown
            // result is hidden. Only when neither applies does the page exit.
            val isShowResult = viewAction.isShowResult
            val currentContent = viewAction.currentContent

            resetPurgeState()
            if (editMode) {
               if (TextUtils.equals(lastTranslatedText, currentContent)) {
                  if (cachedResult.isNotEmpty()) {
                     uiState.setValue(
                        UiEvent.ShowLastSuccessTranslatorUiEvent(
                           sourceLanguageName,
                           lastTranslatedText,
                           targetLanguageName,
                           cachedResult
                        )
                     )
                  } else {
                     clearResult()
                  }

               } else {
                  clearResult()
               }

               editMode = false
            } else if (isShowResult) {
               clearResult()
            } else {
               uiState.setValue(UiEvent.ExitPageEvent())
            }
         }

         is TextAction.RefreshVipStateAction -> {
            // With offline mode enabled, the countdown is stopped and the VIP entry is hidden. The
            // timer object is kept here, unlike in CancelCountDownAction.
            if (isOfflineModeEnabled()) {
               countdownTimer?.cancel()
               uiState.setValue(
                  UiEvent.ShowVipEntryEvent(
                     false,
                     false
                  )
               )
               val user: User? = AccountManager.userFlow.value
               user?.id?.isBlank()
               isFirstLoad = false

            } else if (!isFirstLoad) {

               // The first refresh only clears isFirstLoad. From the second refresh on, the VIP
               // guide is sent once and the entry and timer areas are updated.
               if (!notified) {
                  uiState.setValue(UiEvent.ShowVipGuideEvent)
                  notified = true
               }
               if (editMode) {
                  val show = VipManager.isVip()

                  uiState.setValue(
                     UiEvent.ShowVipEntryEvent(
                        false,
                        show
                     )
                  )
               } else {
                  uiState.setValue(
                     UiEvent.ShowVipEntryEvent(
                        VipManager.isVip(), VipManager.isVip()
                     )
                  )

                  if (!isOfflineModeEnabled()) {
                     // With free time left at or below zero, the timing area is hidden and the end
                     // area shown; otherwise the reverse happens and the countdown starts. For
                     // example, 0 left shows the end area, and 5000 left starts a timer created
                     // with 5000 if none exists.
                     if (VipManager.freeTimeLeft() <= 0L) {

                        uiState.setValue(
                           UiEvent.ShowVipTimingAreaEvent(
                              false
                           )
                        )
                        uiState.setValue(
                           UiEvent.ShowVipTimeEndAreaEvent(
                              true
                           )
                        )
                     } else {
                        val timeLeft = VipManager.freeTimeLeft()
                        if (countdownTimer == null) {
                           // The timer keeps the time left from when it was created. Later
                           // refreshes start the same object until CancelCountDownAction clears
                           // it.
                           countdownTimer = CountDownTimer(timeLeft, 10L)
                        }

                        uiState.setValue(
                           UiEvent.ShowVipTimeEndAreaEvent(
                              false
                           )
                        )
                        uiState.setValue(
                           UiEvent.ShowVipTimingAreaEvent(true)
                        )

                        countdownTimer?.start(CountDownCallbackImpl(this))

                     }

                  }
               }

            }
            // Set on every refresh, so only the first refresh that is not in offline mode skips
            // the VIP updates.
            isFirstLoad = false

         }

         is TextAction.CancelCountDownAction -> {
            // Nulling the timer makes the next refresh create one from the current free time left.
            countdownTimer?.cancel()
            countdownTimer = null
         }

         is TextAction.VipEntryClickAction -> {

            uiState.setValue(UiEvent.StartVipPageEvent)
         }

         is TextAction.ShowResultAreaAction -> {
            uiState.setValue(
               UiEvent.ShowResultAreaEvent(true)
            )
         }

         is TextAction.TextOverLimitAction -> uiState.setValue(UiEvent.ShowInputOverflowEvent())

         is TextAction.ModeSwitchClickAction -> uiState.setValue(UiEvent.WebpageTransEvent())

         is TextAction.FavoriteClickAction, is TextAction.OpenSettingsClickAction -> {}
      }

   }

   /**
    * Both codes must be supported by LanguageRepository. Translate and swap both depend on this
    * check.
    */
   fun isLanguagePairValid(): Boolean {
      return LanguageRepository.instance.isSupported(sourceLanguageCode) && LanguageRepository.instance.isSupported(targetLanguageCode)
   }

   /**
    * Reads the VIP state from PayManager, not VipManager, which the entry events use. It gates
    * translation and the offline branch of the refresh.
    */
   fun isOfflineModeEnabled(): Boolean {
      return PayManager.instance.isVip()
   }

   /**
    * Hides the result area and drops the cache, so the next translate click starts a new request.
    */
   fun clearResult() {
      uiState.setValue(UiEvent.ShowResultAreaEvent(false))
      cachedResult = ""
      lastTranslatedText = ""
   }

   /**
    * Acts only in restore state, putting the purge label back. Typing, closing and back call it so
    * that a restore offer does not outlive the text it belongs to.
    */
   fun resetPurgeState() {
      if (purgeState == 1) {
         purgeState = 0
         uiState.setValue(
            UiEvent.ShowInputPurgeContentEvent(
               AppContextHolder.getString(R.string.ts_main_purge)
            )
         )
      }
   }

   override fun onCleared() {
      super.onCleared()
      initJob?.cancel()
      translateJob?.cancel()
   }

   companion object {
      @JvmStatic
      fun applyDefaultLanguages(
            viewModel: TextTranslationViewModel,
            systemLocale: Locale,
            sourceLanguages: List<Language>,
            savedTarget: Language?,
            savedSource: Language?) {
         // The system language is lowercased with Locale.ROOT before comparing, while list codes
         // and the saved target code are compared as stored.
         val systemLanguageCode = systemLocale.getLanguage().lowercase(Locale.ROOT)
         val engLanguageCode = "en"
         // When LanguageRepository.isChinese accepts the system code, saved languages take
         // priority and the defaults are English as source and the system language as target. In
         // that case the target code keeps the system locale's own case.
         val isSystemLanguageSupported = LanguageRepository.instance.isChinese(
            systemLanguageCode
         )


         if (isSystemLanguageSupported) {
            viewModel.sourceLanguageCode = savedSource?.language ?: engLanguageCode
            viewModel.sourceLanguageName = savedSource?.name ?: AppContextHolder.getString(R.string.ts_main_english)
            viewModel.targetLanguageCode = savedTarget?.language ?: systemLocale.getLanguage()
            viewModel.targetLanguageName = savedTarget?.name ?: AppContextHolder.getString(R.string.ts_main_chinese)
            viewModel.uiState.setValue(
               UiEvent.ShowLanguageEvent(
                  viewModel.targetLanguageName,
                  viewModel.sourceLanguageName
               )
            )
         } else {

            // In the other case a saved target is used only when its code equals the system code.
            // Otherwise the list is searched for the system code, and the last matching entry wins
            // because the loop does not stop early.
            if (savedTarget != null) {
               if (systemLanguageCode == savedTarget.language) {
                  viewModel.targetLanguageCode = savedTarget.language
                  viewModel.targetLanguageName = savedTarget.name
               } else {
                  // Example: system "fr", saved target "de" and no "fr" entry in the list leave
                  // the target as it was. If the name is still empty, the check-language label
                  // with code "" is set below.
                  for (language in sourceLanguages) {
                     val supportedLanguageCode = language.language
                     if (systemLanguageCode == supportedLanguageCode) {
                        viewModel.targetLanguageCode = language.language
                        viewModel.targetLanguageName = language.name
                     }
                  }
               }
            } else {

               // An English system locale makes English the target directly. Otherwise the list is
               // searched, and English is the fallback.
               if (engLanguageCode.lowercase(Locale.ROOT) == systemLanguageCode.lowercase(
                     Locale.ROOT
                  )
               ) {
                  viewModel.targetLanguageCode = engLanguageCode
                  viewModel.targetLanguageName = AppContextHolder.getString(R.string.ts_main_english)
               } else {
                  for (language in sourceLanguages) {
                     val supportedLanguageCode = language.language
                     if (systemLanguageCode == supportedLanguageCode) {
                        viewModel.targetLanguageCode = language.language
                        viewModel.targetLanguageName = language.name
                     }
                  }
                  // That fallback sets both the name and the code, so the shown English target
                  // is also the one used for translating.
                  if (TextUtils.isEmpty(viewModel.targetLanguageName)) {
                     viewModel.targetLanguageCode = engLanguageCode
                     viewModel.targetLanguageName = AppContextHolder.getString(R.string.ts_main_english)
                  }
               }
            }
            // Any path that found no target name ends with an empty code and the check-language
            // label.
            if (TextUtils.isEmpty(viewModel.targetLanguageName)) {
               viewModel.targetLanguageCode = ""
               viewModel.targetLanguageName = AppContextHolder.getString(R.string.ts_main_text_check_language)
            }

            // In this branch the source is not taken from the locale: it is the saved source, or
            // else an empty code with the check-language label.
            viewModel.sourceLanguageCode = savedSource?.language ?: ""
            viewModel.sourceLanguageName = savedSource?.name ?: AppContextHolder.getString(R.string.ts_main_text_check_language)
            // ShowLanguageEvent takes the target name first and the source name second.
            viewModel.uiState.setValue(
               UiEvent.ShowLanguageEvent(
                  viewModel.targetLanguageName,
                  viewModel.sourceLanguageName
               )
            )
         }
      }

      @JvmStatic
      fun saveLanguagesIfNeeded(
            viewModel: TextTranslationViewModel,
            savedTarget: Language?,
            savedSource: Language?,
            targetList: List<Language>?,
            sourceList: List<Language>?) {
         // If either side was not saved before, both current sides are persisted together, so a
         // side that was already stored is written again with its current value.
         if (savedTarget == null || savedSource == null) {

            val freeQM = TextLanguageManager.getInstance()
            val src = LanguageRepository.instance.findLanguage(viewModel.sourceLanguageCode, viewModel.sourceLanguageName)
            val dst = LanguageRepository.instance.findLanguage(viewModel.targetLanguageCode, viewModel.targetLanguageName)

            freeQM.saveSourceLanguage(src)
            freeQM.saveTargetLanguage(dst)
         }

         // A null history list means nothing is added. An empty one gets the current language
         // added by code and name.
         if (sourceList != null && sourceList.isEmpty()) {
            TextLanguageManager.getInstance().addSourceLanguageFromCode(
               viewModel.sourceLanguageCode,
               viewModel.sourceLanguageName
            )
         }

         if (targetList != null && targetList.isEmpty()) {
            TextLanguageManager.getInstance().addTargetLanguageFromCode(
               viewModel.targetLanguageCode,
               viewModel.targetLanguageName
            )
         }
      }
   }
}
