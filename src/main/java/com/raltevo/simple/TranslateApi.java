/*
 * Retrofit interface for the translation service: getLanguages issues a GET with a target query
 * parameter, and translate POSTs a request body. Each takes a Kotlin Continuation, so callers
 * suspend until an ApiResult-wrapped response arrives.
 */
package com.raltevo.simple;

import com.raltevo.simple.bean.LanguagesBean;
import com.raltevo.simple.bean.TextTranslatorRequestBody;
import com.raltevo.simple.bean.TranslatorResultBean;
import com.raltevo.simple.bean.TranslatorWrapper;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslateApi {

    @GET("/google/translate/languages")
    Object getLanguages(@Query("target") String target, Continuation<? super ApiResult<TranslatorWrapper<LanguagesBean>>> continuation);

    @POST("/google/translate/v2")
    Object translate(@Body TextTranslatorRequestBody request, Continuation<? super ApiResult<TranslatorWrapper<TranslatorResultBean>>> continuation);

}
