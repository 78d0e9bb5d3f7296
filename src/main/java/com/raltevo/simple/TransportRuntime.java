/*
 * Holds a process-wide runtime made of two clocks, an event store and an upload scheduler.
 * initialize must run before getInstance, which otherwise throws; the holder it creates yields the
 * runtime through its provider. getTransport builds an UploaderFactory for a marker by pairing its
 * encodings with a destination context.
 */
package com.raltevo.simple;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements ConfigTag {

    public static volatile RuntimeHolder instance;

    public final TimeSource wallClock;
    public final TimeSource uptimeClock;
    public final TransportCallback eventStore;
    public final UploadScheduler workScheduler;


    public TransportRuntime(TimeSource wallClock, TimeSource uptimeClock,
                            TransportCallback eventStore,
                            UploadScheduler workScheduler,
                            SchedulerSetup synchronization) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        // Constructing a runtime submits a TaskRunnable to the setup's executor straight away.
        synchronization.executor.execute(new TaskRunnable(synchronization));
    }

    /**
     * 获取单例
     */
    public static TransportRuntime getInstance() {
        // The volatile field is read once, so the null check and the cast see the same holder.
        RuntimeHolder result = instance;
        if (result == null) {
            throw new IllegalStateException("Not initialized!");
        } else {
            return ((DefaultRuntimeHolder) result).runtimeProvider.get();
        }
    }

    /**
     * 初始化单例
     *
     * @param applicationContext 上下文
     */
    public static void initialize(Context applicationContext) {
        // Only the first call creates the holder; later calls return without using their context,
        // and a null context throws only while no holder exists yet.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    Objects.requireNonNull(applicationContext);
                    instance = new DefaultRuntimeHolder(applicationContext, null);
                }
            }
        }
    }

    public UploaderFactory getTransport(Marker marker) {
        Set<EncodingName> set;
        if (marker instanceof Marker) {
            Objects.requireNonNull((CctMarker) marker);
            set = Collections.unmodifiableSet((java.util.Set) CctMarker.SUPPORTED_ENCODINGS);
        } else {
            set = Collections.singleton(new EncodingName("proto"));
        }
        // The destination always names the cct backend and carries the marker's extras; a null
        // marker reaches requireNonNull and throws NullPointerException.
        DestinationContext.Builder contextBuilder = DestinationContext.builder();
        Objects.requireNonNull(marker);
        contextBuilder.setBackendName("cct");
        byte[] extras = ((CctMarker) marker).getExtras();
        DestinationContextImpl.Builder builder = (DestinationContextImpl.Builder) contextBuilder;
        builder.extras = extras;
        DestinationContext destination = builder.build();
        return new UploaderFactory(set, destination, this);
    }

}
