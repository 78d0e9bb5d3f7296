/*
 * Glide data fetcher that loads a URL over OkHttp. loadData copies the URL and its headers into a
 * request, keeps Glide's callback and enqueues the call with this object as the OkHttp callback.
 * onResponse then hands Glide a length-aware stream or an HTTP error, and onFailure passes on the
 * IO error. cancel stops the in-flight call. cleanup closes the stream and body and drops the
 * callback, so it follows consumption of the result.
 */
package com.raltevo.simple;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream>, Callback {
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * volatile so that cancel, on whichever thread calls it, sees the call that loadData stored.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        this.glideUrl = url;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException e) {
            // A failure to close the stream is ignored, so the response body below is still
            // closed.
            ;
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

        this.callback = null;
    }

    @Override
    public void cancel() {
        Call currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }

    }

    @Override
    public void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull final com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.getSafeStringUrl());
        for (Map.Entry<String, String> headerEntry : this.glideUrl.headers.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", 3);

        this.callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept before the success check, so cleanup closes it in both branches.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            Objects.requireNonNull(this.responseBody, "Argument must not be null");
            long contentLength = this.responseBody.contentLength();
            // ContentLengthStream wraps the body's stream with its reported length, which OkHttp
            // gives as -1 when unknown.
            this.stream = new ContentLengthStream(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.stream);
        } else {
            // isSuccessful covers codes 200 to 299; any other code, such as 404, is reported with
            // the response message and code.
            this.callback.onLoadFailed(new HttpStatusException(response.message(), response.code(), null));
        }

    }
}
