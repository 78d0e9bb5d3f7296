/*
 * Decodes an animated GIF held in a ByteBuffer into a Glide resource whose drawable starts at the
 * first frame. handles accepts a buffer only when animation is not disabled and the header parsers
 * report a GIF. decode borrows a parse state from a static pool that every instance shares, resets
 * it to wrap a read-only view of the buffer, and hands it to decodeBuffer. The state goes back to
 * the pool in a finally block. decodeBuffer parses the header, picks a bitmap config and a
 * power-of-two sample size, decodes the first frame and wraps the decoder in a GifFrameDrawable.
 * It returns null when there are no frames, the header status is not 0, or the first frame fails.
 */
package com.raltevo.simple;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public class ByteBufferGifDecoder implements ResourceDecoder {
    /**
     * Every instance takes these same objects in its constructor, so all decoders share one pool
     * of parse states.
     */
    public static final ByteBufferGifDecoder.GifDecoderFactory defaultFactory = new ByteBufferGifDecoder.GifDecoderFactory();
    public static final ByteBufferGifDecoder.GifDecoderPool defaultPool = new ByteBufferGifDecoder.GifDecoderPool();
    public final List<ImageHeaderParser> parsers;
    public final Context context;
    public final GifBitmapProvider gifProvider;
    public final ByteBufferGifDecoder.GifDecoderFactory factory;
    public final ByteBufferGifDecoder.GifDecoderPool pool;

    public ByteBufferGifDecoder(@NonNull Context context, @NonNull List<ImageHeaderParser> parsers, @NonNull BitmapPool2 bitmapPool, @NonNull ArrayPool arrayPool) {
        this.context = context.getApplicationContext();
        this.parsers = parsers;
        this.factory = defaultFactory;
        this.gifProvider = new GifBitmapProvider(bitmapPool, arrayPool);
        this.pool = defaultPool;
    }

    @Override
    public boolean handles(@NonNull Object data, @NonNull Options options) throws IOException {
        ByteBuffer source = (ByteBuffer) data;
        // Returns true only when DISABLE_ANIMATION is false and the parsers classify the buffer as
        // a GIF; other image types are left to other decoders.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)) && ImageHeaderParserUtils.getType(this.parsers, source) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource2 decode(@NonNull Object data, int width, int height, @NonNull Options options) throws IOException {
        ByteBuffer source = (ByteBuffer) data;
        GifBufferState gifBufferState;
        // Take a parser state from the pool and reset it for this buffer
        synchronized (this.pool) {
            GifBufferState pooled = this.pool.buffers.poll();
            gifBufferState = pooled == null ? new GifBufferState() : pooled;
            gifBufferState.data = null;
            // A reused state is cleared of the scratch bytes, header and status of its last use
            // before it wraps the new buffer.
            Arrays.fill(gifBufferState.tempBytes, (byte) 0);
            gifBufferState.header = new GifHeader();
            gifBufferState.status = 0;
            // The read-only view has its own position, so parsing leaves the caller's buffer
            // position untouched; GIF stores multi-byte fields little-endian.
            gifBufferState.data = source.asReadOnlyBuffer();
            ((Buffer) gifBufferState.data).position(0);
            gifBufferState.data.order(ByteOrder.LITTLE_ENDIAN);
        }

        Resource2 res;
        try {
            res = this.decodeBuffer(source, width, height, gifBufferState, options);
        } finally {
            // The state is returned even when decoding throws; release drops its data and header
            // references before queueing it.
            this.pool.release(gifBufferState);
        }

        return res;
    }

    @Nullable
    public final GifResource decodeBuffer(ByteBuffer byteBuffer, int sampleXY, int sampleOffset, GifBufferState gifBufferState, Options options) {
        final int traceTag = TraceUtil.traceTag;
        final long traceTag2 = SystemClock.elapsedRealtimeNanos();

        GifResource gifResource;
        try {
            GifHeader gifHeader = gifBufferState.parseHeader();
            if (gifHeader.getNumFrames() > 0 && gifHeader.getStatus() == 0) {
                Bitmap.Config preferRGB565 = options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
                // Example: a 400x300 GIF with sampleXY 100 and sampleOffset 100 gives min(300/100,
                // 400/100) = 3, highestOneBit gives 2, so every second pixel is kept. A target
                // larger than the GIF gives a ratio of 0 and a sample size of 1.
                int minRatio = Math.min(gifHeader.getHeight() / sampleOffset, gifHeader.getWidth() / sampleXY);
                int sampleSize = Math.max(1, minRatio == 0 ? 0 : Integer.highestOneBit(minRatio));

                if (Log.isLoggable("BufferGifDecoder", 2)) {
                }

                StandardGifDecoder decoder = new StandardGifDecoder(this.gifProvider, gifHeader, byteBuffer, sampleSize);
                decoder.setDefaultBitmapConfig(preferRGB565);
                // Step to the first frame
                decoder.advance();
                Bitmap firstFrame = decoder.getNextFrame();
                // A null frame yields a null resource, and the pooled state is still released by
                // decode's finally block.
                if (firstFrame == null) {
                    return null;
                }

                GifFrameDrawable gifFrameDrawable = new GifFrameDrawable(this.context, decoder
                        , (IdentityTransformation) IdentityTransformation.IDENTITY,
                        sampleXY,
                        sampleOffset,
                        firstFrame);
                gifResource = new GifResource(gifFrameDrawable);
                return gifResource;
            }

            gifResource = null;
        } finally {
            // Elapsed time is measured only when verbose logging (level 2) is enabled for the
            // "BufferGifDecoder" tag.
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                TraceUtil.elapsedMillis(traceTag2);
            }

        }

        return gifResource;
    }

    @VisibleForTesting
    public static class GifDecoderPool {
        /**
         * The queue has no size limit; states leave it only through decode's poll, so it holds as
         * many as were ever in use at the same time.
         */
        public final Queue<GifBufferState> buffers = new ArrayDeque<>(0);

        public GifDecoderPool() {
        }

        public void release(GifBufferState gifBufferState) {
            synchronized (this) {
                gifBufferState.data = null;
                gifBufferState.header = null;
                this.buffers.offer(gifBufferState);
            }
        }
    }

    @VisibleForTesting
    public static class GifDecoderFactory {
    }
}
