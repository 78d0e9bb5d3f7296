/*
 * Runs ten sample texts through language identification and checks each detected code. Each run
 * assembles an identifier from the shared factory and queues one identify job on the model. It
 * then waits for the result while draining the main looper. The detected code comes back through a
 * success listener, and any error through a failure listener.
 */
package com.raltevo.simple

import android.os.Looper
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Identifies texts the way TextTranslationViewModel's auto-detect does: the identifier factory from
 * MlComponents, one job queued on the model, the result delivered to listeners on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageIdPlumbingTest {
    /**
     * Blocks the test thread until the queued job reports back, then returns the language code.
     */
    private fun identify(text: String): String {
        val factory = MlComponents.getInstance().get(LanguageIdentifierImpl.a::class.java)
        val model = factory.a
        model.a_7 = IdentificationOptions.DEFAULT
        val executor = factory.a_5.provider.get() as Executor
        val identifier = LanguageIdentifierImpl(IdentificationOptions.DEFAULT, model, factory.a_6, executor)
        val activeModel = identifier.a_7.get()
        (activeModel as RefCountedModel).refCount.incrementAndGet()
        val callable = IdentifyLanguageCallable(identifier, activeModel, text, !activeModel.a_5.get())
        val ownerHandle = identifier.a_8.token as CancelHandle
        // A fresh handle for this single request, whose token backs the task source that delivers
        // the result.
        val requestHandle = CancelHandle(0)
        val taskSource = TaskSource<String>(requestHandle.token as CancelHandle)
        activeModel.a_6.enqueue(
            CancelForwardRunnable(executor, ownerHandle, requestHandle, taskSource),
            IdentifyTaskRunnable(activeModel, ownerHandle, requestHandle, callable, taskSource)
        )
        var detected: String? = null
        var failure: Exception? = null
        val task = taskSource.task
        // Both listeners post through MAIN_THREAD, so their results only land when the loop below
        // idles the main looper.
        task.listeners.add(SuccessListenerEntry(MainExecutors.MAIN_THREAD, SuccessListenerAdapter<String>({ detected = it }, 1)))
        task.flushListeners()
        task.listeners.add(FailureListenerEntry(MainExecutors.MAIN_THREAD) { failure = it })
        task.flushListeners()
        // Polls every 10 ms for at most 10 seconds. If neither listener fires by then, detected
        // stays null and the !! below throws.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (detected == null && failure == null && System.nanoTime() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An error from the job fails the test with its own exception rather than a null result.
        failure?.let { throw it }
        return detected!!
    }

    @Test
    fun identifiesScriptsAndLatinLanguages() {
        assertEquals("zh", identify("今天天气很好，我们去公园吧"))
        assertEquals("ja", identify("今日はいい天気ですね"))
        assertEquals("ko", identify("안녕하세요, 만나서 반갑습니다"))
        assertEquals("ru", identify("Привет, как дела?"))
        assertEquals("en", identify("Hello, how are you today?"))
        assertEquals("fr", identify("Bonjour, comment allez-vous ?"))
        assertEquals("de", identify("Guten Morgen, wie geht es dir?"))
        assertEquals("es", identify("Hola, ¿dónde está la estación?"))
        // Digits with punctuation, like the letter noise below, give und, the standard tag for an
        // undetermined language.
        assertEquals("und", identify("12345 !!!"))
        assertEquals("und", identify("xyzzy qwrtp"))
        assertTrue(MlComponents.getInstance().get(LanguageIdentifierImpl.a::class.java).a.a_5.get())
    }
}
