/*
 * Sends event batches through transports obtained from TransportRuntime. The constructor
 * initializes the runtime, wraps a primary transport supplier in a LazyProvider and, only when the
 * JSON encoding is supported, a fallback one too. send picks a queue by the event's priority and
 * builds the request with buildRequest.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public final class TransportBackendImpl implements TransportBackend {
  public final Provider queue;
  public final TransportEvent event;
  @Nullable public Provider fallbackQueue;

  public TransportBackendImpl(Context applicationContext, TransportEvent event) {
    this.event = event;
    TransportDestination encoding = TransportDestination.DEFAULT;
    TransportRuntime.initialize(applicationContext);
    TransportFactory transport = TransportRuntime.getInstance().getTransport(encoding);
    // When the JSON encoding is not in the supported set, fallbackQueue stays null.
    if (TransportDestination.SUPPORTED.contains(new Encoding("json"))) {
      fallbackQueue =
          new LazyProvider<>(new FallbackTransportSupplier(transport, 1));
    }
    queue =
        new LazyProvider<>(new PrimaryTransportSupplier(transport, 1));
  }

  @VisibleForTesting
  public static TransportRequest buildRequest(TransportEvent event, EventBatch batch) {
    // The event priority goes into the payload; the batch flags only choose the transport
    // priority.
    int priority = event.getPriority();
    byte[] payload;
    // The same payload is built on both branches; non-zero flags send at DEFAULT, zero flags at
    // VERY_LOW. The batch must be an EventBatchImpl or the cast throws.
    if (((EventBatchImpl) batch).flags != 0) {
      payload = ((EventBatchImpl) batch).toBytes(priority, false);
      return new TransportRequestImpl<>(null, payload, Priority.DEFAULT);
    } else {
      payload = ((EventBatchImpl) batch).toBytes(priority, false);
      return new TransportRequestImpl<>(null, payload, Priority.VERY_LOW);
    }
  }

  @Override
  public void send(EventBatch batch) {
    // Priority 0 goes only to the fallback and is dropped when there is none; any other priority,
    // e.g. 1, goes to the primary queue.
    if (event.getPriority() == 0) {
      if (fallbackQueue != null) {
        ((Transport) fallbackQueue.get()).send(buildRequest(event, batch));
      }
      return;
    }
    ((Transport) queue.get()).send(buildRequest(event, batch));
  }
}
