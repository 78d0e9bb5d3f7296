/*
 * Glide resource decoder that turns a ByteBuffer into a bitmap resource through the platform
 * ImageDecoder, delegating the sizing and decoding to ImageDecoderBitmapDecoder.
 * ImageDecoder.createSource only exists from API 28, hence the annotation.
 */
package com.raltevo.simple;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements ResourceDecoder {

    public final ImageDecoderBitmapDecoder decoder = new ImageDecoderBitmapDecoder();

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Claims every source, so this decoder must only be registered for ByteBuffer input.
        return true;
    }

    @Override
    public Resource2 decode(@NonNull Object source, int width, int height,
                                             @NonNull Options options) throws IOException {
        // The cast is the precondition: a source of any other type fails here with
        // ClassCastException before any decoding starts.
        ImageDecoder.Source decodeSource =
                ImageDecoder.createSource((ByteBuffer) source);
        return decoder.decode(decodeSource, width, height, options);
    }
}
