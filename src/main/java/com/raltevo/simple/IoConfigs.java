/*
 * Static helpers that read the IO executor option from a CameraX IoConfig; getIoExecutorOr returns
 * valueIfMissing when the config lacks that option.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

public final class IoConfigs {

    @NonNull
    public static Executor getIoExecutor(@NonNull IoConfig config) {
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }

    @Nullable
    public static Executor getIoExecutorOr(@NonNull IoConfig config, @Nullable Executor valueIfMissing) {
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, valueIfMissing);
    }
}
