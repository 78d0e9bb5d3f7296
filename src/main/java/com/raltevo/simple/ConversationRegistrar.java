package com.raltevo.simple;

import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;
import com.microsoft.cognitiveservices.speech.util.Contracts;

/**
 * Runnable that links one ConversationTranslator to another. It adds the registered translator to
 * ConversationTranslator.a first, then calls ConversationTranslator.d with the owner and the
 * registered translator's a_5 value.
 */
public class ConversationRegistrar implements Runnable {

    public final ConversationTranslator owner;
    public final ConversationTranslator registered;

    @Override
    public void run() {
        ConversationTranslator.a.add(registered);
        // Contracts.throwIfFail turns a failure result into an exception, and the add above has
        // already happened by then.
        Contracts.throwIfFail(ConversationTranslator.d(owner, registered.a_5.getValue()));
    }

    public ConversationRegistrar(ConversationTranslator conversationTranslator, ConversationTranslator conversationTranslator2) {
        owner = conversationTranslator;
        registered = conversationTranslator2;
    }

}
