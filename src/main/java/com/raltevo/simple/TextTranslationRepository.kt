/*
 * Translates text through a TranslateApi built from the shared Retrofit client. The request is
 * built from the params' source code, target code and content. Every path that completes calls
 * exactly one of the two callbacks.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestBody
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.bean.TranslatorResultBean
import com.raltevo.simple.bean.TranslatorWrapper

class TextTranslationRepository {
    /**
     * Created on the first translateText call and reused after that.
     */
    private var api: TranslateApi? = null

    suspend fun translateText(
        params: TextTranslatorRequestParams,
        onSuccess: (TextTranslatorBean) -> Unit,
        onFailure: () -> Unit
    ) {
        params.apply {
            if (api == null) {
                api = ApiClient.getInstance().getRetrofit().create(TranslateApi::class.java)
            }

            val result = api?.translate(
                TextTranslatorRequestBody(sourceCode, targetCode, content)
            )

            // Any result other than Success counts as a failure.
            if (result is ApiResult.Success) {
                val data = (result as ApiResult.Success<TranslatorWrapper<TranslatorResultBean>>).data
                data.result?.let { dataBean ->
                    if (dataBean.translations.isNotEmpty()) {
                        dataBean.translations.first().let { innerData ->
                            onSuccess.invoke(
                                TextTranslatorBean(
                                    innerData.translatedText,
                                    content
                                )
                            )
                        }
                    } else onFailure.invoke()
                } ?: onFailure.invoke()
            } else {
                onFailure.invoke()
            }
        }
    }
}
