// Stand-in for the speech SDK's ConversationTranslator (Android native code in the real SDK): each
// translator has a handle; the static calls the join/registration tasks make record another
// translator's handle on this one and answer 0 (success), or an invalid-handle code for handle 0.
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.util.SafeHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class ConversationTranslator implements AutoCloseable {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final long SPXERR_INVALID_HANDLE = 0x021;

    /** Translators taking part in a conversation. */
    public static final Set<ConversationTranslator> a = Collections.synchronizedSet(new HashSet<>());

    /** This translator's handle. */
    public final SafeHandle a_5 = new SafeHandle(NEXT_HANDLE.getAndIncrement());

    private final List<Long> joined = Collections.synchronizedList(new ArrayList<>());

    public ConversationTranslator() {
    }

    private static long record(ConversationTranslator translator, long handle) {
        if (translator == null || handle == 0) {
            return SPXERR_INVALID_HANDLE;
        }
        translator.joined.add(handle);
        return 0;
    }

    public static long t(ConversationTranslator translator, long handle) {
        return record(translator, handle);
    }

    public static long j(ConversationTranslator translator, long handle) {
        return record(translator, handle);
    }

    public static long d(ConversationTranslator translator, long handle) {
        return record(translator, handle);
    }

    @Override
    public void close() {
        a.remove(this);
    }
}
