/*
 * Collects the outcome of a network request for a caller that blocks while waiting. onResponse
 * stores the response stream; handleResponse records the status, message and headers; onFinish
 * records the final status, message and statistics and ends the stream. awaitWithTimeout waits on
 * responseLatch for the stream or on finishLatch for completion. Because onFinish releases both
 * latches, a finished request frees any waiter.
 */
package com.raltevo.simple;

import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RequestCallback extends anetwork.channel.aidl.a.a_2 implements FinishListener, ResponseListener, ResponseHandler {
    public RequestStatistic stat;

    public ResponseStream response;

    public anetwork.channel.aidl.e connection;

    public int statusCode;

    public Map<String, List<String>> headers;

    public String errorMsg;

    public RequestConfig config;

    /**
     * Each latch opens once; further countDown calls have no effect.
     */
    public CountDownLatch finishLatch = new CountDownLatch(1);
    public CountDownLatch responseLatch = new CountDownLatch(1);

    public RequestCallback(RequestConfig config) {
        this.config = config;
    }

    @Override
    public void onFinish(Event event, Object o) {
        DefaultFinishEvent ev = (DefaultFinishEvent) event;
        this.statusCode = ev.a_6;
        this.errorMsg = ev.a_7;
        // When the event carries no message, falls back to the library's message for the status
        // code.
        if (this.errorMsg == null) this.errorMsg = ErrorConstant.getErrMsg(this.statusCode);
        this.stat = ev.a_5;
        // Marks the end of a stream that was already delivered.
        if (this.response != null) this.response.write(ResponseStream.END_OF_STREAM);
        // Counting responseLatch down here also releases a waiter for the stream when no stream
        // ever arrived.
        this.responseLatch.countDown();
        this.finishLatch.countDown();
    }

    @Override
    public void onResponse(anetwork.channel.aidl.f stream, Object o) {
        this.response = (ResponseStream) stream;
        this.responseLatch.countDown();
    }

    @Override
    public boolean handleResponse(int status, Map<String, List<String>> headers, Object o) {
        this.statusCode = status;
        this.errorMsg = ErrorConstant.getErrMsg(this.statusCode);
        this.headers = headers;
        // Headers count as completion for finishLatch, so a waiter may resume before onFinish
        // runs.
        this.finishLatch.countDown();
        return false;
    }

    public final void awaitWithTimeout(CountDownLatch latch) throws RemoteException {
        try {
            int timeout = this.config.interval;
            // Waits (retryCount + 1) * interval + 1000 ms; for example, an interval of 2000 with 2
            // retries allows 7000 ms. On timeout, any set connection is cancelled before the
            // RemoteException is thrown.
            if (!latch.await((this.config.retryCount + 1) * timeout + 1000, TimeUnit.MILLISECONDS)) {
                if (this.connection != null) ((RemoteConnection) this.connection).cancel(true);
                throw new RemoteException("wait time out");
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait is also reported as a RemoteException.
            throw new RemoteException("thread interrupt");
        }
    }


}
