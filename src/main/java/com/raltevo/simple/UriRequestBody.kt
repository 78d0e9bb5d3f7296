/*
 * Streams a content URI's bytes as an HTTP request body, reporting the length and media type given
 * at construction without checking them. Each write opens the URI anew.
 */
package com.raltevo.simple

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * 创建UriRequestBody
 */
class UriRequestBody(
    private val contentLength: Long,
    private val mediaType: MediaType,
    private val resolver: ContentResolver,
    private val uri: Uri,
) : RequestBody() {

    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType = mediaType

    override fun writeTo(sink: BufferedSink) {
        // The stream is closed after the copy, and a null stream throws instead of sending an
        // empty body.
        resolver.openInputStream(uri)?.source()?.use { source ->
            sink.writeAll(source)
        } ?: throw Exception("openInputStream(uri) = null")
    }
}
