/*
 * Runnable that adds a translator to ConversationTranslator's static collection and then calls
 * ConversationTranslator.j with the other translator and the translator's a_5 value, turning a
 * failing result into an exception.
 */
package com.raltevo.simple;

import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;
import com.microsoft.cognitiveservices.speech.util.Contracts;

public class ConversationJoinTask2 implements Runnable {

    public ConversationJoinTask2(ConversationTranslator conversationTranslator, ConversationTranslator translator) {
        this.conversationTranslator = conversationTranslator;
        this.translator = translator;
    }

    public final ConversationTranslator translator;
    public final ConversationTranslator conversationTranslator;

    @Override
    public void run() {
        // The add happens first, so the translator stays in the collection even when the check
        // below throws.
        ConversationTranslator.a.add(translator);
        // Contracts.throwIfFail throws when the value returned by j marks a failure, which ends
        // run() with that exception.
        Contracts.throwIfFail(ConversationTranslator.j(conversationTranslator, translator.a_5.getValue()));
    }
}
