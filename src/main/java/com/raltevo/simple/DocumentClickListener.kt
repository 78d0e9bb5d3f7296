/*
 * Handles clicks on the document translation screen, choosing the action by the id it was created
 * with.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocumentTransFragment

class DocumentClickListener(
    private val fragment: DocumentTransFragment, private val id: Int
) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (id) {
                // Swap source and target languages
                0 -> {
                    fragment.viewModel.also {
                        // The source is read before the first save overwrites it, so the two
                        // languages trade places.
                        val source = it.sourceLanguage.value
                        it.saveLanguage(it.targetLanguage.value, true)
                        it.saveLanguage(source, false)
                    }
                }

                else -> {
                    fragment.updateLanguage(false, fragment.targetLanguage.language)
                }
            }
        }
    }
