/*
 * Static helpers that parse keyframe tracks from a reader into typed track objects through
 * KeyframeListParser, each choosing a value converter and a scale. readTrackList, readFirstTrack
 * and readOverlayTrack use scale 1, and readKeyTrack always scales by ScreenScale.dpScale().
 * readDefaultTrack delegates to readTrack with isDip true. Only readKeyTrack passes true as the
 * parser's last argument. IOException from the parser propagates to the caller.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.util.List;

public class StreamReaders {

    public static <T> List<Keyframe2<T>> readTrackList(ProtoSchema animatable, LottieComposition composition, ValueConverter<T> valueParser) throws IOException {
        return KeyframeListParser.parse(animatable, composition, 1.0f, valueParser, false);
    }

    public static BasicTrack readFirstTrack(ProtoSchema reader, LottieComposition composition) throws IOException {
        return new BasicTrack(readTrackList(reader, composition, BasicValueConverter.INSTANCE));
    }

    public static ScaledTrack readDefaultTrack(ProtoSchema reader, LottieComposition composition) throws IOException {
        return readTrack(reader, composition, true);
    }

    /**
     * isDip true scales values by ScreenScale.dpScale(); false leaves them at scale 1.
     */
    public static ScaledTrack readTrack(ProtoSchema reader, LottieComposition composition, boolean isDip) throws IOException {
        return new ScaledTrack(KeyframeListParser.parse(reader, composition, isDip ? ScreenScale.dpScale() : 1f, ScaledValueConverter.INSTANCE, false));
    }

    public static OverlayTrack readOverlayTrack(ProtoSchema reader, LottieComposition composition) throws IOException {
        return new OverlayTrack(readTrackList(reader, composition, OverlayValueConverter.INSTANCE));
    }

    public static PointTrack readKeyTrack(ProtoSchema reader, LottieComposition composition) throws IOException {
        return new PointTrack(KeyframeListParser.parse(reader, composition, ScreenScale.dpScale(), PointFConverter.INSTANCE, true));
    }
}
