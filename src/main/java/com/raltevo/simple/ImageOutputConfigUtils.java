/*
 * Static helpers that read CameraX image-output options from an ImageOutputConfig. Each plain
 * getter calls the one-argument retrieveOption, which throws IllegalArgumentException when the
 * option is absent. Each Or form passes a fallback that is returned instead. hasTargetAspectRatio
 * checks whether an option is present without reading it, which lets callers avoid the throwing
 * lookup.
 */
package com.raltevo.simple;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

public final class ImageOutputConfigUtils {

    /**
     * Returns the app target rotation, or the default i when none is set. The int is boxed for
     * retrieveOption and unboxed on return.
     */
    public static int getAppTargetRotation(ImageOutputConfig imageOutputConfig, int i) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, Integer.valueOf(i)).intValue();
    }

    @NonNull
    public static Size getDefaultResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION);
    }

    @Nullable
    public static Size getDefaultResolutionOr(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }

    @NonNull
    public static Size getMaxResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION);
    }

    @Nullable
    public static Size getMaxResolutionOr(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    @NonNull
    public static List getSupportedResolutions(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS);
    }

    @Nullable
    public static List getSupportedResolutionsOr(ImageOutputConfig imageOutputConfig, List list) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    public static int getTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        // intValue unboxes the stored Integer. With no aspect ratio set the lookup throws, so
        // callers can check hasTargetAspectRatio first.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }

    @NonNull
    public static Size getTargetResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
    }

    @Nullable
    public static Size getTargetResolutionOr(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    public static int getTargetRotation(ImageOutputConfig imageOutputConfig) {
        // Unlike getTargetRotationOr, this form has no fallback for an unset rotation.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION).intValue();
    }

    public static int getTargetRotationOr(ImageOutputConfig imageOutputConfig, int i) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Integer.valueOf(i)).intValue();
    }

    /**
     * Returns false rather than throwing when the option is unset.
     */
    public static boolean hasTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

}
