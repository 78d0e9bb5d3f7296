/*
 * Bundles several unrelated callbacks in one class: each constructor stores a mode number and a
 * target object, and each method casts target to the type it needs. Only apply branches on mode.
 * In mode 1 it sends a gzip-compressed JSON POST built from the TransportBackend in target and
 * turns the HTTP outcome into a TransportBackend.Response; in any other mode it groups cursor rows
 * into the Map in target. get builds a per-priority config from the Clock of a held ValueSupplier,
 * produce asks a DatabaseHelper for its writable database, and the two log methods write to the
 * Android log with target as the tag. Calling a method whose expected target type differs from the
 * stored one throws ClassCastException.
 */
package com.raltevo.simple;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class TransportHandler implements ValueSupplier, EventStore.Function, EventStore.Producer, EventConfig {
    // Selects which behaviour apply() performs; fixed by the constructor used.
    public final int mode;
    /**
     * Set by every constructor except the no-argument one, which leaves it null.
     */
    public Object target;

    /**
     * Sets mode 5 with no target; apply therefore takes its default branch.
     */
    public TransportHandler() {
        this.mode = 5;
    }

    @Override
    public Object produce() {
        // Requires target to be a DatabaseHelper, as stored by the DatabaseHelper constructor,
        // which sets mode 4.
        return ((DatabaseHelper) this.target).getWritableDatabase();
    }

    /**
     * Maps java.util.logging levels onto Android priorities 2 to 6 by comparing intValue against
     * fixed thresholds. For example, FINER (400) gives 2, FINE (500) and CONFIG (700) give 3, INFO
     * (800) gives 4, WARNING (900) gives 5, and SEVERE (1000) or higher gives 6.
     */
    public int toAndroidLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    @Override
    public void logWithThrowable(Level obj, String str, Throwable th) {
        // Level.OFF suppresses output; every other level, including custom ones, is mapped by
        // toAndroidLogPriority.
        if (obj == Level.OFF) {
            return;
        }
        // The message, a newline and the full stack trace of th are written as a single entry.
        // target must be the String tag stored by the String constructor.
        StringBuilder sbConcat = StringUtils.concat(str, "\n");
        sbConcat.append(Log.getStackTraceString(th));
        Log.println(toAndroidLogPriority(obj), (String) this.target, sbConcat.toString());
    }

    @Override
    public void log(Level obj, String str) {
        if (obj == Level.OFF) {
            return;
        }
        Log.println(toAndroidLogPriority(obj), (String) this.target, str);
    }

    /**
     * Mode 1: apply sends the request through this backend.
     */
    public TransportHandler(TransportBackend backend) {
        this.mode = 1;
        this.target = backend;
    }

    @Override
    public Object apply(Object obj) {
        // Any Throwable, checked ones included, leaves through sneakyThrow unchanged. Failures
        // after the body is written, such as from getResponseCode, therefore reach the caller as
        // the original exception rather than as a Response.
        try {
            switch (this.mode) {
                case 1: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) obj;
                    Objects.requireNonNull(backend);
                    AnalyticsHelper.formatLog("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds; the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned below
                    // together with its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "2.3.3"));
                    // These headers declare a gzip-compressed JSON body and accept a gzip reply,
                    // matching the GZIPOutputStream below and the Content-Encoding check when the
                    // reply is read.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key.
                    String str = request.apiKey;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        // The nested blocks close the gzip stream and then the raw stream on both
                        // the success and failure paths. On failure, errors from close are
                        // swallowed so that the original exception propagates.
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = backend.encoder;
                                ItemSource itemSource = request.requestBody;
                                // The encoder must be a JsonDataEncoder; it writes the request
                                // body as text through this writer into the gzip stream.
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonDataEncoder) encoder).encode(itemSource, bufferedWriter);
                            } catch (Throwable th5) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th6) {
                                }
                                throw th5;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th7) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th8) {
                                }
                            }
                            throw th7;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        AnalyticsHelper.tagPrefixed("CctTransportBackend");
                        // A host that cannot be reached or resolved becomes status 500, with no
                        // URL and a wait of zero.
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        AnalyticsHelper.tagPrefixed("CctTransportBackend");
                        // Encoding failures and other I/O errors while writing become status 400.
                        // ConnectException and UnknownHostException are also IOExceptions, but the
                        // catch above handles them first.
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    // From here on, errors are no longer turned into a status; they go to the
                    // outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    AnalyticsHelper.tagPrefixed("CctTransportBackend");
                    httpURLConnection.getHeaderField("Content-Type");
                    AnalyticsHelper.tagPrefixed("CctTransportBackend");
                    httpURLConnection.getHeaderField("Content-Encoding");
                    AnalyticsHelper.tagPrefixed("CctTransportBackend");
                    // For example, a 307 skips to the redirect Response and a 404 returns
                    // Response(404, null, 0). Only a 200 has its body read.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.Response(responseCode, null, 0L);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        TransportBackend.Response response;
                        try {
                            // The reply is unzipped only when the server labels it gzip; otherwise
                            // it is parsed as it is.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // Only nextRequestMillis is kept from the parsed reply; the
                                // redirect URL stays null.
                                long nextRequestMillis = ((LogResponse) LogResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).nextRequestMillis;
                                response = new TransportBackend.Response(responseCode, null, nextRequestMillis);
                            } catch (Throwable th) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th2) {
                                    }
                                }
                                throw th;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        } catch (Throwable th3) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th4) {
                                }
                            }
                            throw th3;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                    // A redirect keeps its status, turns the Location header into a URL and uses a
                    // wait of zero.
                    return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                default: {
                    // Groups rows by the long in column 0. Each key gets a HashSet, created the
                    // first time the key appears, of Metadata built from columns 1 and 2. For
                    // example, rows (7,a,b), (7,c,d) and (9,e,f) give key 7 two entries and key 9
                    // one. The result is the filled map; apply itself returns null.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = EventStore.ENCODING;
                    // moveToNext starts from the cursor's current position, so rows already passed
                    // are skipped. The cursor is not closed here.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set hashSet = (Set) map.get(Long.valueOf(j));
                        if (hashSet == null) {
                            hashSet = new HashSet();
                            map.put(Long.valueOf(j), hashSet);
                        }
                        hashSet.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 2: get reads its Clock from this supplier.
     */
    public TransportHandler(ValueSupplier valueSupplier) {
        this.mode = 2;
        this.target = valueSupplier;
    }

    /**
     * Mode 4: produce opens this helper's database.
     */
    public TransportHandler(DatabaseHelper databaseHelper) {
        this.mode = 4;
        this.target = databaseHelper;
    }

    /**
     * Mode 6: the string is the tag used by both log methods.
     */
    public TransportHandler(String str) {
        this.mode = 6;
        this.target = str;
    }

    /**
     * Mode 3: apply's default branch fills this map.
     */
    public TransportHandler(Map map) {
        this.mode = 3;
        this.target = map;
    }

    public TransportHandler(Context context) {
        this.mode = 0;
        this.target = context;
    }

    @Override
    public Object get() {
        // target must be the ValueSupplier stored by the mode 2 constructor. DEFAULT, HIGHEST and
        // VERY_LOW each get a builder with two long values; only VERY_LOW also gets a flag set.
        Clock clock = (Clock) ((ValueSupplier) this.target).get();
        HashMap<Priority, com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a> map = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 defaultBuilder = com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
        defaultBuilder.b(30000L);
        defaultBuilder.c(86400000L);
        map.put(defaultPriority, defaultBuilder.a());
        Priority highestPriority = Priority.HIGHEST;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 highestBuilder = com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
        highestBuilder.b(1000L);
        highestBuilder.c(86400000L);
        map.put(highestPriority, highestBuilder.a());
        Priority veryLowPriority = Priority.VERY_LOW;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 veryLowBuilder = com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
        veryLowBuilder.b(86400000L);
        veryLowBuilder.c(86400000L);
        // The set holds NETWORK_UNMETERED and DEVICE_IDLE and is unmodifiable, so the built entry
        // cannot be changed through it.
        Set setUnmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b.NETWORK_UNMETERED, com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b.DEVICE_IDLE)));
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b.b_2 flagsBuilder = (com.google.android.datatransport.runtime.scheduling.jobscheduling.b.b_2) veryLowBuilder;
        Objects.requireNonNull(setUnmodifiableSet, "Null flags");
        flagsBuilder.a_5 = setUnmodifiableSet;
        map.put(veryLowPriority, flagsBuilder.a());
        // Both checks run after the map is built. The size check throws IllegalStateException
        // whenever Priority has more constants than the three put above.
        Objects.requireNonNull(clock, "missing required property: clock");
        if (map.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a(clock, map);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
