/*
 * Click handler that opens DocumentTranslationHistoryActivity through ActivityNavigator, using the
 * fragment's context. If the fragment has no context, as when it is not attached, the click does
 * nothing.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocumentTransFragment
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 *@Description 历史记录点击
 *
 */
class DocumentHistoryClick(val fragment: DocumentTransFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.context?.let {
            ActivityNavigator.start(it, DocumentTranslationHistoryActivity::class.java)
        }
    }
}
