package com.raltevo.simple.bean

import android.webkit.JavascriptInterface
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.ResUtils
import com.universal.translator.R

/**
 * Methods marked JavascriptInterface are callable from page script; param is returned as is.
 */
class WebpageCreator(var param: String?) {

    @JavascriptInterface
    fun getParams(): String? {
        return param
    }

    @JavascriptInterface
    fun doReport(id: String, param: String) {
        // Reports from the page are accepted but not forwarded.
    }

    /**
     * Counts a free translation for non-VIP users and shows the remaining free count.
     */
    @JavascriptInterface
    fun onFirstTransSuc() {
        if (!UserPrefs.instance.isVip) {
            // The count is raised before the remainder is computed, so the toast already includes
            // this use.
            FreeQuotaManager.getInstance().incrementFreeUsedCount()
            // Remaining free count is 3 minus the used count, clamped at zero; after 4 uses it
            // shows 0, not -1.
            val free = Math.max(
                3 - FreeQuotaManager.getInstance().freeUsedCount,
                0
            )
            ToastUtils.show(ResUtils.formatString(R.string.ts_free_remainder_count, free))
        }
    }

    companion object {
        const val TAG = "WebpageCreator"
    }

}
