/*
 * Wraps an HTTP call's outcome as a success carrying the typed response, or as one of two errors:
 * a server reply with an error body, or a thrown exception. Every derived property is lazy, so it
 * is read from the response only on first access.
 */
package com.raltevo.simple

sealed class ApiResult<out T> {
    // 成功请求
    class Success<T>(val response: HttpResponse<T>) : ApiResult<T>() {
        val data by lazy {
            // Throws if a successful response carries no data.
            response.data!!
        }
        val payload by lazy {
            response.payload()
        }
        val headers by lazy {
            response.raw.headers()
        }
        val url by lazy{
            response.raw.request().url().toString()
        }
    }

    sealed class Error<T>: ApiResult<T>(){
        data class ServerError<T>(val response: HttpResponse<T>): Error<T>() {
            val bodyString by lazy {
               // Empty string when there is no error body.
               response.errorBody?.string()?:""
            }
            val payload by lazy {
                response.payload()
            }
            val headers by lazy {
                response.raw.headers()
            }
            val url by lazy{
                response.raw.request().url().toString()
            }
        }
        data class Exception<T>(val exception: Throwable): Error<T>(){
            val message by lazy {
                ErrorMessageResolver.resolve(exception)
            }
        }
    }
}
