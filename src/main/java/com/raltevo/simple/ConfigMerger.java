/*
 * Merges two CameraX configs into one immutable options bundle. The secondary config's options are
 * copied into a mutable bundle first, and each option of the primary config is then inserted over
 * them with the primary's own priority. The result is then built into an OptionsBundle.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public final class ConfigMerger {

    @NonNull
    public static Config mergeConfigs(@Nullable Config primaryConfig, @Nullable Config secondaryConfig) {
        // When both configs are null, the shared empty bundle is returned and no bundle is built.
        if (primaryConfig == null && secondaryConfig == null) {
            return OptionsBundle.emptyBundle();
        }

        // Start with mutable OptionsBundle from the secondary config if it exists
        MutableOptionsBundle resultBundle;
        if (secondaryConfig != null) {
            // Copying the secondary first is what lets the primary's inserts below take precedence
            // for options both configs set.
            resultBundle = MutableOptionsBundle.from(secondaryConfig);
        } else {
            resultBundle = MutableOptionsBundle.create();
        }

        // Options of the primary config override the secondary ones, with the primary's priorities.
        if (primaryConfig != null) {
            for (Config.Option option : primaryConfig.listOptions()) {
                resultBundle.insertOption(
                        option,
                        primaryConfig.getOptionPriority(option),
                        primaryConfig.retrieveOption(option)
                );
            }
        }

        // Builds the returned immutable OptionsBundle from the mutable working bundle.
        return OptionsBundle.from(resultBundle);
    }
}
