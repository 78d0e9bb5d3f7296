package com.raltevo.simple;

public interface Callback2{

    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    void onResult(CallbackResult response);
}
