/*
 * Holds one parsed animation: its layers, precompositions, image assets, fonts, glyphs, markers,
 * bounds, frame range and frame rate, all set from outside through public fields. The methods only
 * read this data: they compute durations, find markers by name and layers by id, and describe the
 * top-level layers.
 */
package com.raltevo.simple;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {

    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();
    public Map<String, List<LayerConfig>> precomps; // pre comps are layers
    public Map<String, FontCharacter> characters;
    public Map<String, Font> fonts;
    public List<Marker> markers;
    public SparseArrayCompat<ImageAsset> imageMap;
    public LongSparseArray<LayerConfig> layerMap;
    public List<LayerConfig> layers;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean performanceTracking;
    public int maskCount = 0;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        LottieLogger.warning(warning);
        warnings.add(warning);
    }

    public float getDurationMs() {
        // Frames divided by frames per second gives seconds, and multiplying by 1000 gives
        // milliseconds. The long cast truncates to whole milliseconds; for example, 100 frames at
        // 30 fps gives 3333.33 and returns 3333.0.
        return (long) (getDurationFrames() / frameRate * 1000.0F);
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    @Nullable
    public Marker findMarker(String markerName) {
        int count = markers.size();
        for (int i = 0; i < count; i++) {
            Marker marker = markers.get(i);
            // The first case-insensitive match in list order wins, so "intro" finds a marker named
            // "Intro"; null means no marker matched.
            boolean matches = marker.getName().equalsIgnoreCase(markerName);
            // A trailing carriage return in the marker name is ignored
            if (!matches && marker.getName().endsWith("\r")) {
                String name = marker.getName();
                matches = name.substring(0, name.length() - 1).equalsIgnoreCase(markerName);
            }
            if (matches) {
                return marker;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public LayerConfig layerById(long id) {
        // Returns null when no layer has this id.
        return layerMap.get(id);
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");

        for (LayerConfig layer : layers) {
            // Only the top-level layer list is walked, and each layer is described with a tab as
            // its prefix.
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }
}
