/*
 * When invoked with a clicked view, refreshes the source and target language views of
 * DocTransResultActivity through updateLanguageView, passing true for the source view and false
 * for the target. It then reloads the web view with the activity's url. Any step whose binding,
 * view or url is null is skipped.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocTransResultActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 文档翻译结果点击监听
 *
 */
class DocTransResultViewClick(val activity: DocTransResultActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.binding?.sourceView?.let {
            DocTransResultActivity.updateLanguageView(
                activity,
                it,
                true
            )
        }
        activity.binding?.targetView?.let {
            DocTransResultActivity.updateLanguageView(
                activity,
                it,
                false
            )
        }

        activity.url?.let {
            activity.webView.loadUrl(it)
        }
    }
}
