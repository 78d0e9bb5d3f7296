/*
 * Client that sends TelemetryData through the GoogleApi framework under one static Api named
 * "ClientTelemetry.API". sendTelemetry wraps the data in a MultiTask call that requires
 * TELEMETRY_FEATURE and pairs it with a new TaskSource and this client's apiKey. It posts the
 * result as message 4 to the manager's handler and returns the source's task, so the caller can
 * watch for the outcome.
 */
package com.raltevo.simple;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.b;
import com.google.android.gms.common.api.internal.c;
import com.google.android.gms.common.api.internal.f;
import com.google.android.gms.common.api.internal.h;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Objects;

public final class TelemetryClient extends GoogleApi<TelemetryOptions> implements TelemetryInterface {
    public static final Api<TelemetryOptions> API;

    static {
        // Built once when the class loads, so every client instance shares the same Api and client
        // key.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        // Each client is tied to the shared API with default settings.
        super(context, API, options, GoogleApi.Settings.DEFAULT);
    }

    public final TelemetryTask sendTelemetry(final TelemetryData telemetryData) {
        c.a builder = new c.a();
        // TELEMETRY_FEATURE is the only required feature, and the same array is passed again when
        // f is built.
        builder.a_5 = new Feature[]{
                TelemetryFeatures.TELEMETRY_FEATURE
        };
        builder.a_6 = false;
        // MultiTask keeps the telemetry data that the queued call will carry.
        builder.a = new MultiTask(telemetryData);
        f request = new f(builder, builder.a_5, false, 0);
        TaskSource resultTaskCompletionSource = new TaskSource<>();
        b codeTaskApiManager = this.manager;
        ApiKey bytes = this.apiKey;
        // A null manager throws here, before anything is queued or a task is returned.
        Objects.requireNonNull(codeTaskApiManager);
        h aVar = new h<>(
                2,
                request,
                resultTaskCompletionSource,
                bytes
        );
        // The call is posted, not run inline, together with the current b_3 value and this client.
        codeTaskApiManager.a_16.sendMessage(
                codeTaskApiManager.a_16.obtainMessage(
                        4,
                        new QueuedApiCall(
                                aVar,
                                codeTaskApiManager.b_3.get(),
                                this
                        )
                )
        );
        // The task is returned at once, without waiting for the posted message to be handled.
        return resultTaskCompletionSource.task;
    }
}
