/*
 * Each subclass holds only the data its action needs, so a `when` over this sealed type sees that
 * data through the branch's smart cast.
 */
package com.raltevo.simple.module.camera.result

/** What the camera result screen is told to show or do; ResultLaunchCollector handles each. */
sealed class ResultEvent {
    class ShowLoadingEvent(val path: String) : ResultEvent()
    class ShowResultEvent(val resultText: String, val sourceText: String) : ResultEvent()
    class ShowImageEvent(val path: String) : ResultEvent()
    class ShowToastEvent(val message: String?) : ResultEvent()
    /**
     * This event has no fields. It is a class rather than an object, so each failure is a new
     * instance and no two of them compare equal.
     */
    class TranslationFailedEvent : ResultEvent()
    class CopyTextEvent(val text: String) : ResultEvent()
    class ShareEvent(val text: String) : ResultEvent()
    class OpenEditEvent(val source: String, val target: String, val text: String) : ResultEvent()
    class PickSourceLanguageEvent(val languageCode: String) : ResultEvent()
    class PickTargetLanguageEvent(val languageCode: String) : ResultEvent()
}
