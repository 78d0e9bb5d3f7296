package com.raltevo.simple;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.Charset;
import java.util.Map;

/** Form encoding of the report module's parameters, and its POST of them. */
public final class UrlEncoder {
    /** "k1=v1&k2=v2", each value URL-encoded. */
    public static String encode(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order; an empty map gives an empty string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Uri.encode escapes a space as "%20" rather than "+", and keys are escaped like
            // values.
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    public static byte[] encodeParams(Map<String, String> params, String charset) {
        // Charset.forName throws for an unknown charset name.
        return encode(params, charset).getBytes(Charset.forName(charset));
    }

    /** Posts body to url through the download scheduler; true when the server answered 200. */
    public static boolean sendRequest(Context context, byte[] body, String url, String tag, int flags) {
        return DownloadScheduler.getInstance().sendRequestSync(context, 0, url, body, null, tag) == 200;
    }
}
