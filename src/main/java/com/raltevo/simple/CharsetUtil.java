package com.raltevo.simple;

import java.nio.charset.Charset;

/**
 * The one charset the journal line reader accepts: the journal is written in US-ASCII.
 */
public final class CharsetUtil {
    /**
     * Journal text must stay within US-ASCII to be read back unchanged.
     */
    public static final Charset SUPPORTED_CHARSET = Charset.forName("US-ASCII");
}
