/*
 * setLanguages and start(activity) only store the language pair and the save folder for the next
 * startRecording. startRecording builds a client and its websocket session, makes it current by
 * storing it in client, and starts a thread running record. That thread streams audio until
 * recording turns false or client changes. A Stream reaches the screen only while its client is
 * still current, and stopRecording, onDestroy and a finished stream each end recording by clearing
 * the flag.
 */
package com.raltevo.simple

import android.app.Activity
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.net.URLEncoder

/**
 * Streams the microphone to the speech service through [YoudaoAsrClient] while recording, and
 * hands the current stream's results to [callback] on the main thread.
 */
class AsrHelper(private val callback: AsrCallback) : VoiceManager {
    private var from = "en"
    private var to = "en"
    private var recordDir: File? = null

    @Volatile
    private var recording = false
    @Volatile
    private var client: YoudaoAsrClient? = null

    /**
     * Needs at least two entries: index 0 is the source and index 1 the target. The pair only
     * takes effect at the next startRecording, which builds the URL from it.
     */
    override fun setLanguages(languages: Array<String>) {
        from = languages[0]
        to = languages[1]
    }

    override fun start(activity: Activity) {
        // This may be null, and then record skips saving the WAV.
        recordDir = activity.getExternalFilesDir("asr_record")
    }

    override fun startRecording() {
        // A call made while a stream is running is ignored; the flag is set before the thread
        // starts, so the thread's loop sees it as true.
        if (recording) return
        recording = true
        val engine = YoudaoAsrClient(AppContextHolder.getContext(), Stream(), AsrParams(from, to))
        // For example, from "en" and to "de" give ...?from=en&to=de&rate= followed by the client's
        // record rate.
        engine.serviceUrl = ServerConfig.url(SERVICE_URL) + "?from=" + URLEncoder.encode(from, "UTF-8") +
            "&to=" + URLEncoder.encode(to, "UTF-8") + "&rate=" + engine.asrParams.recordRate
        engine.session = AsrSession(engine.serviceUrl, engine.socketListener)
        // From here an older thread sees client !== its engine and stops, and the older Stream no
        // longer counts as current.
        client = engine
        AsrHandler.post { callback.onAsrBegin() }
        Thread({ record(engine) }, "asr-record").start()
    }

    override fun stopRecording() {
        recording = false
    }

    override fun onDestroy() {
        recording = false
        client?.session?.cancel()
        client = null
    }

    /** Reads the microphone until recording stops or another stream starts, sending each block, then ends the stream. */
    private fun record(engine: YoudaoAsrClient) {
        val session = engine.session ?: return
        // Audio is only sent once the service has taken the connection.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s. If the session is still connecting or has closed by
        // then, the loop below never runs, and only the empty recording is saved.
        while (session.state == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val rate = engine.asrParams.recordRate
        // With 16-bit mono audio, 3200 bytes is 1600 samples, e.g. 100 ms at 16000 Hz.
        val size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(3200)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        val audio = ByteArrayOutputStream()
        val buffer = ByteArray(size)
        recorder.startRecording()
        try {
            while (recording && client === engine && session.state == 1) {
                val read = recorder.read(buffer, 0, buffer.size)
                if (read > 0) {
                    // This sends a copy because the next read overwrites buffer.
                    engine.sendAudio(buffer.copyOf(read))
                    audio.write(buffer, 0, read)
                } else {
                    // A read of zero or an error code backs off for 20 ms instead of spinning.
                    Thread.sleep(20)
                }
            }
        } finally {
            recorder.stop()
            recorder.release()
        }
        // The end message is sent only while the socket is open. The service then answers the last
        // sentence and closes, which reaches Stream.onAsrEnd.
        if (session.state == 1) session.end()
        // The file is saved even when no audio was read; it is then a header only.
        recordDir?.let { saveWav(File(it, "${System.currentTimeMillis()}.wav"), audio.toByteArray(), rate) }
    }

    /** One stream's messages: they reach the screen, and end the recording, only while it is the current stream. */
    private inner class Stream : AsrManagerCallback {
        private fun current() = client?.callback === this

        override fun onAsrResult(result: AsrResult) {
            val sentence = result.result ?: return
            AsrHandler.post {
                // This is checked when the posted block runs, because a newer stream may have
                // started since the post.
                if (!current()) return@post
                callback.onAsrPartialResult(sentence.text, sentence.translation, !sentence.partial)
                if (!sentence.partial) callback.onAsrFinalResult(sentence.text, result.action)
            }
        }

        /**
         * Clearing recording stops the record loop and lets startRecording begin a new stream.
         */
        override fun onAsrEnd() {
            AsrHandler.post {
                if (current()) {
                    recording = false
                    callback.onAsrStop()
                }
            }
        }

        override fun onAsrError(code: AsrResultCode) = onAsrEnd()
    }

    private fun saveWav(file: File, pcm: ByteArray, rate: Int) {
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            // Truncates any existing file before the header is written.
            out.setLength(0)
            out.writeBytes("RIFF"); int(36 + pcm.size); out.writeBytes("WAVEfmt ")
            // These are the format chunk size 16, PCM format 1, one channel, the sample rate, the
            // byte rate at 2 bytes per sample (16000 gives 32000), block align 2 and 16 bits.
            int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
            out.writeBytes("data"); int(pcm.size); out.write(pcm)
        }
    }

    companion object {
        /** The streaming speech translation service, whose host follows the loopback setting. */
        const val SERVICE_URL = "wss://openapi.youdao.com/stream_speech_trans"
    }
}
