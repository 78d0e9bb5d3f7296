/*
 * Base for speech-recognition engines that take raw audio through sendAudio and keep the
 * constructor's callback; the params are not stored.
 */
package com.raltevo.simple;

import com.youdao.ydasr.AsrParams;

public abstract class BaseAsrEngine {

    public final AsrManagerCallback callback;

    public BaseAsrEngine(AsrManagerCallback listener, AsrParams params) {
        this.callback = listener;
    }

    public abstract void sendAudio(byte[] data);

}
