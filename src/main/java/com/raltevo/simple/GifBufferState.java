package com.raltevo.simple;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.nio.ByteBuffer;

/**
 * Pooled parser state for one GIF buffer; the header is read by Glide's GifHeaderParser.
 */
public final class GifBufferState {
    public ByteBuffer data;
    /**
     * 256 bytes: a GIF data sub-block holds at most 255 bytes after its length byte.
     */
    public final byte[] tempBytes = new byte[256];
    public GifHeader header;
    public int status;

    public GifHeader parseHeader() {
        header = new GifHeaderParser().setData(data).parseHeader();
        // Copied from the header, so callers can check it without holding the header.
        status = header.getStatus();
        return header;
    }
}
