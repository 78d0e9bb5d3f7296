package com.raltevo.simple;

import com.google.firebase.inject.Provider;
import java.util.concurrent.Executor;

/** Supplies the executor on-device ML jobs run on. */
public final class MlExecutorSelector {
    public final Provider<Executor> provider;

    public MlExecutorSelector(Provider<Executor> provider) {
        // Holds a provider, not an executor; MlComponents passes one that returns
        // BackgroundExecutor.INSTANCE.
        this.provider = provider;
    }
}
