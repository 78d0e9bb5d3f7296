package com.raltevo.simple.module.text

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.FlowWrapper

/**
 * Subscribes to the view model's UI events and routes every emitted [UiEvent] to
 * [HomeTextEventCollector]. Repeats while the fragment is at least CREATED; events
 * are delivered only while it is at least STARTED.
 */
internal suspend fun HomeTextTranslationFragment.collectHomeText() {
    // Each time the lifecycle drops below CREATED the block is cancelled and restarted later, so a
    // fresh collector is built per restart.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // With no view model nothing is collected until the next restart.
        viewModel?.let { textViewModel ->
            FlowWrapper.wrap(textViewModel.uiState.flowWithLifecycle(lifecycle)).collect(HomeTextEventCollector(this@collectHomeText))
        }
    }
}
