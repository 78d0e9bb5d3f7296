package com.raltevo.simple

import com.raltevo.simple.module.document.DocTransResultActivity
import com.universal.translator.R

/**
 * 文档导出错误回调
 */
class DocExportErrorLambda(private val activity: DocTransResultActivity) : (Throwable) -> Unit {
    /**
     * The loading dialog may be null; the failure toast is shown either way.
     */
    override fun invoke(e: Throwable) {
        activity.logTag()
        e.message
        activity.loadingDialog?.dismiss()
        ToastUtils.show(R.string.ts_export_file_failed)
    }
}
