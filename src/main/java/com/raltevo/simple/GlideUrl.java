package com.raltevo.simple;

import android.net.Uri;

/**
 * An image URL with the headers to send with it.
 */
public class GlideUrl {
    /**
     * Characters left as they are: URL delimiters and '%', so an already-encoded URL is not
     * encoded twice.
     */
    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";
    public final String stringUrl;
    public final HeadersProvider headers;

    public GlideUrl(String stringUrl, HeadersProvider headers) {
        this.stringUrl = stringUrl;
        this.headers = headers;
    }

    /** The URL with unsafe characters percent-encoded. */
    public String getSafeStringUrl() {
        // For example, a space becomes %20, while "/" and "?" stay.
        return Uri.encode(stringUrl, ALLOWED_URI_CHARS);
    }

    @Override
    public String toString() {
        return stringUrl;
    }
}
