package com.raltevo.simple;

import com.youdao.ydasr.AsrParams;

public abstract class BaseAsrEngine {

    /**
     * Set once here and never replaced.
     */
    public final AsrManagerCallback listener;

    public BaseAsrEngine(AsrManagerCallback listener, AsrParams params) {
        this.listener = listener;
    }

    /**
     * Subclasses receive raw audio bytes through this method.
     */
    public abstract void writeAudio(byte[] data);

}
