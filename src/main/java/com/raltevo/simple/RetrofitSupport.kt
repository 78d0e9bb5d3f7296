/*
 * Wraps Retrofit service calls so that callers receive an ApiResult rather than a raw response or
 * a failure. ResultCallAdapter hands each call to ResultCall, which delegates the network work and
 * turns every outcome into a successful Retrofit Response carrying an ApiResult. OutInterceptor
 * gets that result last. HttpResponse exposes the body, the error body, the headers and the
 * request URL. ResponseConverterFactory supplies plain-text bodies.
 */
package com.raltevo.simple

import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** The Retrofit call type of the services that answer with an ApiResult. */
typealias Call2<T> = Call<T>

object RetrofitUtils {
    // TypeToken strips the type arguments, so List<String> gives List.class.
    fun getRawType(type: Type): Class<*> = TypeToken.get(type).rawType

    // Returns the type argument at index, e.g. User for both List<User> and List<? extends User>
    // at index 0; an index past the arguments throws.
    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val arg = type.actualTypeArguments[index]
        return if (arg is WildcardType) arg.upperBounds[0] else arg
    }
}

/** Marks the body type a ResultCallAdapter is made for. */
class RomBusinessResponse<T>(val data: T?)

/** Last look at each ApiResult before the caller gets it; by default it passes unchanged. */
open class OutInterceptor {
    /**
     * The default returns the same instance, so without a subclass callers get exactly what
     * ResultCall built.
     */
    open fun <T> intercept(result: ApiResult<T>): ApiResult<T> = result
}

/** A Retrofit response as ApiResult reads it. */
class HttpResponse<T>(response: Response<T>) {
    /**
     * Retrofit fills body() only for a successful response and errorBody() only for an
     * unsuccessful one, so one of these two is null.
     */
    val data: T? = response.body()
    val errorBody: ResponseBody? = response.errorBody()
    val raw = RawResponse(response.raw())

    fun payload(): T? = data

    class RawResponse(private val response: okhttp3.Response) {
        fun headers(): Headers = response.headers
        fun request(): RawRequest = RawRequest(response.request)
    }

    class RawRequest(private val request: Request) {
        fun url(): HttpUrl = request.url
    }
}

object ErrorMessageResolver {
    fun resolve(e: Throwable): String = e.message ?: e.javaClass.simpleName
}

/** Turns a service's Call<R> into a Call2<ApiResult<R>> that never fails: errors become ApiResult.Error. */
class ResultCallAdapter<R>(
    private val bodyType: Type,
    private val outInterceptor: OutInterceptor,
) : CallAdapter<R, Call2<ApiResult<R>>> {
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<R>): Call2<ApiResult<R>> = ResultCall(call, outInterceptor)
}

private class ResultCall<R>(
    private val delegate: Call<R>,
    private val outInterceptor: OutInterceptor,
) : Call<ApiResult<R>> {
    /**
     * Any status outside 200 to 299 (a 404, for example) becomes ServerError, whose HttpResponse
     * keeps the error body.
     */
    private fun toResult(response: Response<R>): ApiResult<R> = outInterceptor.intercept(
        if (response.isSuccessful) ApiResult.Success(HttpResponse(response))
        else ApiResult.Error.ServerError(HttpResponse(response))
    )

    override fun enqueue(callback: Callback<ApiResult<R>>) {
        delegate.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                // The outer callback always gets onResponse with Response.success, even for an
                // HTTP error, so callers branch on the ApiResult type.
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // A transport failure, such as a lost connection or a cancelled call, reaches the
                // caller as Error.Exception instead of through onFailure.
                callback.onResponse(this@ResultCall, Response.success(outInterceptor.intercept(ApiResult.Error.Exception(t))))
            }
        })
    }

    override fun execute(): Response<ApiResult<R>> = try {
        Response.success(toResult(delegate.execute()))
    } catch (e: IOException) {
        // Only an IOException from the delegate becomes Error.Exception here.
        Response.success(outInterceptor.intercept(ApiResult.Error.Exception(e)))
    }

    /**
     * Cloning the delegate yields a fresh, unexecuted call that keeps the same interceptor.
     */
    override fun clone(): Call<ApiResult<R>> = ResultCall(delegate.clone(), outInterceptor)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout() = delegate.timeout()
}

/** Lets a service method return the answer's text as a String; other types go to the next converter. */
class ResponseConverterFactory : Converter.Factory() {
    /**
     * Returning null makes Retrofit ask the next registered converter factory; string() reads the
     * whole body into memory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
}
