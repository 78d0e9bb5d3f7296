/*
 * Runnable that adds the peer translator to ConversationTranslator's static collection a, then
 * calls ConversationTranslator.t with the translator and the peer's a_5 value, passing that result
 * to Contracts.throwIfFail.
 */
package com.raltevo.simple;

import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;
import com.microsoft.cognitiveservices.speech.util.Contracts;

/**
 * Registers the peer translator and passes its handle to the translator.
 */
public class ConversationJoinTask implements Runnable {
    public final ConversationTranslator translator;
    public final ConversationTranslator peer;

    public ConversationJoinTask(ConversationTranslator translator, ConversationTranslator peer) {
        this.translator = translator;
        this.peer = peer;
    }

    @Override
    public void run() {
        // The peer is added before the call below, so it remains in the collection even if
        // throwIfFail throws.
        ConversationTranslator.a.add(this.peer);
        Contracts.throwIfFail(ConversationTranslator.t(translator, peer.a_5.getValue()));
    }
}
