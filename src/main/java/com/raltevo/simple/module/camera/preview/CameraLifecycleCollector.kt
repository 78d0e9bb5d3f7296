/*
 * Collects the fragment's view model UI events for as long as the fragment lifecycle exists.
 * Translation results are written into the source and target text views, and pick requests open a
 * language selection dialog. Each dialog's listener sends the choice back to the view model. The
 * class implements a suspend function type so it can be passed wherever a suspend block taking a
 * CoroutineScope is expected.
 */
package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.LanguageManager
import com.raltevo.simple.LanguageSelectDialog
import kotlinx.coroutines.CoroutineScope

internal class CameraLifecycleCollector(
    private val fragment: CameraTranslationFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the lifecycle-bound collection below supplies its own
     * scoping.
     */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // Suspends until the lifecycle is destroyed, and restarts the block each time the
        // lifecycle reaches CREATED again.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // flowWithLifecycle defaults to STARTED, so events are collected only while the
            // fragment is at least started, even though the outer block runs from CREATED. If
            // viewModel or events is null when the block starts, nothing is collected for that
            // run.
            fragment.viewModel?.events?.flowWithLifecycle(fragment.lifecycle)?.collect { event ->
                when (event) {
                    is TranslationUiEvent.TextResult -> {
                        val sourceText = event.sourceText
                        val translatedText = event.translatedText
                        // When binding is null (no view), the result is dropped silently.
                        fragment.binding?.sourceText?.text = sourceText
                        fragment.binding?.targetText?.text = translatedText
                    }

                    is TranslationUiEvent.PickSource -> {
                        val languageCode = event.languageCode
                        // The source picker is offered the recent languages list.
                        LanguageSelectDialog().apply {
                            selectListener = SourceLanguageListener(fragment)
                        }.showDialog(
                            fragment.childFragmentManager,
                            1900,
                            languageCode,
                            LanguageManager.state().recentLanguages
                        )
                    }

                    is TranslationUiEvent.PickTarget -> {
                        val languageCode = event.languageCode
                        // The target picker is offered the full language list instead of recent
                        // ones.
                        LanguageSelectDialog().apply {
                            selectListener = TargetLanguageListener(fragment)
                        }.showDialog(
                            fragment.childFragmentManager,
                            1901,
                            languageCode,
                            LanguageManager.state().allLanguages
                        )
                    }
                }
            }
        }
    }
}
