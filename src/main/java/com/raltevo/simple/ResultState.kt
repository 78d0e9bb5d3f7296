/*
 * True only for ApiResult.Success, whatever its type argument.
 */
package com.raltevo.simple

fun <T> ApiResult<T>.isSuccess(): Boolean {
    return this is ApiResult.Success<*>
}
