/*
 * LiveData observer that hands each value to a stored callback. Every branch of kind, including
 * any value outside 0 to 2, calls the callback the same way, so kind does not change the result.
 */
package com.raltevo.simple

import androidx.lifecycle.Observer
import com.raltevo.simple.module.document.DocumentTransFragment
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class LiveDataObserverAdapter(private val callback: (Any?) -> Unit, private val kind: Int) :
    Observer<Any?> {
    /**
     * A null value is passed through as it is, so the callback must accept null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                DocumentTransFragment.DEFAULT_MODE
                callback(value)
            }

            1 -> {
                DocumentTransFragment.DEFAULT_MODE
                callback(value)
            }

            2 -> {

                SimultaneousTranslationFragment.Companion.defaultFlag
                callback(value)
            }

            else -> {

                VoiceTranslationFragment.DEFAULT_FLAG
                callback(value)
            }
        }
    }


}
