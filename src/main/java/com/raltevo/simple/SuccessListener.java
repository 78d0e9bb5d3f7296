package com.raltevo.simple;

/**
 * Callback that receives a result of type TResult on success.
 */
public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
