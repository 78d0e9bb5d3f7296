/*
 * Turns text into speech audio for a language code and reports the outcome through a listener. It
 * caches the audio in a file keyed by the text's MD5. A single shared job holds the running
 * request, and each new request cancels the previous one. Hashing, the cache lookup and synthesis
 * run on a background dispatcher. Each callback is posted to the main dispatcher after a
 * SystemPropertyReader.isActive check on its own coroutine.
 */
package com.raltevo.simple

import android.content.Context
import android.text.TextUtils
import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects

object TtsManager {

    private val scope: CoroutineScope = SystemPropertyReader.createScope()
    /**
     * Holds only the most recent request, so cancel and startSynthesis affect just that one.
     */
    private var speakJob: Job? = null

    /**
     * Child coroutines started inside this job are cancelled along with it.
     */
    fun cancel() {
        speakJob?.cancel()
    }

    /**
     * The order is: onStart, voice lookup, then on an empty voice onError(text, null) and return
     * before any job is cancelled or started. Otherwise the prior job is cancelled and a new one
     * launched.
     */
    fun startSynthesis(context: Context?, languageCode: String, text: String?, listener: TtsListener?) {
        listener?.onStart()
        // Any empty result from voiceFor is turned into "", so the check below treats null and
        // empty alike.
        val voiceName = if (TextUtils.isEmpty(TtsVoiceProvider.Holder.instance.voiceFor(languageCode.lowercase(Locale.getDefault())))) "" else TtsVoiceProvider.Holder.instance.voiceFor(languageCode.lowercase(Locale.getDefault()))
        if (TextUtils.isEmpty(voiceName)) {
            listener?.onError(text, null)
            return
        }
        // Cancelling before launching keeps one synthesis in flight; the old job's pending
        // callbacks go through the isActive check.
        speakJob?.cancel(null)

        speakJob = scope.launch {
            // Started as a child of speakJob, so cancel() on speakJob also reaches this work.
            launch(DispatcherHolder.background) {
                // The synthesized audio is cached in a file named after the MD5 of the text
                val md5 = try {
                    val instance = MessageDigest.getInstance("MD5")
                    val digest = instance.digest(text?.toByteArray())
                    val sb = StringBuffer()
                    // Each byte is masked to 0..255 and padded to two hex digits. For example, -1
                    // becomes "ff" and 10 becomes "0a", so a 16-byte digest gives a 32-character
                    // name.
                    for (b in digest) {
                        var hex = Integer.toHexString(b.toInt() and 0xff)
                        if (hex.length < 2) {
                            hex = "0$hex"
                        }
                        sb.append(hex)
                    }
                    sb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val file = FileUtils.getTtsFile(context, md5)
                file.exists()
                // A cache hit reports success with the existing file and calls no synthesizer.
                if (file.exists()) {
                    launch(MainDispatcherHolder.dispatcher) {
                        if (SystemPropertyReader.isActive(this)) {
                            listener?.onSuccess(text, file.path)
                        }
                    }
                } else {
                    try {
                        // use closes the speech config when the block ends, on both normal and
                        // exceptional exit.
                        SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "eastasia").use { speechConfig ->
                            speechConfig.setSpeechSynthesisVoiceName(voiceName)
                            // The audio is written straight into the cache file, so the success
                            // callback can pass file.path.
                            val audioConfig = AudioConfig.fromWavFileOutput(file.absolutePath)
                            val synthesizer = SpeechSynthesizer(speechConfig, audioConfig)
                            val result = synthesizer.SpeakText(text)
                            // Only completed and canceled results trigger a callback; any other
                            // reason reports nothing.
                            if (result.reason == ResultReason.SynthesizingAudioCompleted) {
                                launch(MainDispatcherHolder.dispatcher) {
                                    if (SystemPropertyReader.isActive(this)) {
                                        listener?.onSuccess(text, file.path)
                                    }
                                }
                            } else if (result.reason == ResultReason.Canceled) {
                                val cancellation = SpeechSynthesisCancellationDetails.fromResult(result)
                                Objects.toString(cancellation.reason)
                                if (cancellation.reason == CancellationReason.Error) {
                                    Objects.toString(cancellation.reason)
                                    Objects.toString(cancellation.errorCode)
                                    cancellation.errorDetails
                                }
                                // A canceled synthesis reports onError with the file path, on the
                                // main dispatcher.
                                launch(MainDispatcherHolder.dispatcher) {
                                    if (SystemPropertyReader.isActive(this) && listener != null) {
                                        SystemPropertyReader.isActive(this)
                                        listener.onError(text, file.absolutePath)
                                    }
                                }
                            }
                            // The audio config is closed before the delete below. That delete
                            // removes the output of a canceled run, so a later request does not
                            // take it as a cache hit.
                            audioConfig.close()
                            synthesizer.close()
                            if (result.reason == ResultReason.Canceled) {
                                file.delete()
                            }
                        }
                    } catch (e: Exception) {
                        // On any exception the partial file is removed and onError is posted.
                        file.delete()
                        launch(MainDispatcherHolder.dispatcher) {
                            if (SystemPropertyReader.isActive(this)) {
                                listener?.onError(text, file.absolutePath)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onError's default forwards to onFinished. onSuccess's default throws, so listeners that can
     * reach success override it.
     */
    open class TtsListener {
        open fun onStart() {}
        open fun onSuccess(text: String?, str: String?) {
            throw NullPointerException()
        }
        open fun onError(text: String?, str: String?) {
            onFinished()
        }
        open fun onFinished() {}
    }
}
