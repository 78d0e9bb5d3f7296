/*
 * Reacts to focus changes of an input field for one of two hosts, set by whichever constructor
 * ran. For the text-translation fragment it hides the hint on focus and sends the view model the
 * focus state, whether the trimmed input is non-empty, and the trimmed text. For the webpage
 * activity it only turns on search mode when focus is gained.
 */
package com.raltevo.simple

import android.text.TextUtils
import android.view.View
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.text.TextAction
import com.raltevo.simple.module.webpage.WebpageTransActivity

class FocusChangeListener : View.OnFocusChangeListener {
    constructor(fragment: HomeTextTranslationFragment) : super() {
        this.host = fragment
    }

    constructor(activity: WebpageTransActivity) : super() {
        this.host = activity
    }

    lateinit var host: Any
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        with(host) {
            if (this is HomeTextTranslationFragment) {
                // hasInput stays false whenever focus is lost. Text "  " trims to empty, so it
                // also gives false.
                var hasInput = false
                if (hasFocus) {
                    var trimmedInput = ""
                    val input = binding?.editText?.getText()?.toString()
                    if (input != null) {
                        trimmedInput = input.trim()
                    }
                    hasInput = !TextUtils.isEmpty(trimmedInput)
                    // The hint is hidden once the field has focus.
                    binding?.layoutHint?.visibility = View.GONE
                }
                // The text is read again so the trimmed text is sent on both gaining and losing
                // focus. With no view model, nothing is sent.
                val vm = viewModel
                if (vm != null) {
                    var editable = ""
                    val input2 = binding?.editText?.getText()?.toString()
                    if (input2 != null) {
                        editable = input2.trim()
                    }
                    vm.handleViewAction(
                        TextAction.EdInputFocusChangeAction(
                            hasFocus,
                            hasInput,
                            editable
                        )
                    )
                }
            } else if (this is WebpageTransActivity) {
                hasFocus.toString()
                if (hasFocus) {
                    setSearchMode(true)
                }
            }
        }
    }
}
