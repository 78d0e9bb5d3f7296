// Stub server route of the streaming speech translation service (the websocket the app's
// YoudaoAsrClient talks to): the app sends 16 kHz 16-bit mono audio as binary messages and
// {"end":"true"} when it stops. The audio received so far is recognized by the machine's
// pocketsphinx (Debian pocketsphinx + pocketsphinx-en-us) after each further two seconds and at the end;
// pocketsphinx cuts it into sentences at the pauses. Each sentence is answered as JSON with its
// text and its translation (from the translator service's translate endpoint on this server):
// the running one as partial, each one that a pause closed (and at the end, the last) as final,
// once. After the end the service closes the stream.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

object SimRoutes {
    private const val RATE = 16000
    private val http = OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build()

    /** What each stream sent: its language pair and the sentences it was answered, final ones last. */
    class Stream(val from: String, val to: String) {
        val finals = ArrayList<String>()
    }

    val streams = ArrayList<Stream>()

    fun register(s: StubServer) {
        streams.clear()
        s.route("GET /stream_speech_trans") { req, _ ->
            val url = req.requestUrl!!
            val stream = Stream(url.queryParameter("from") ?: "en", url.queryParameter("to") ?: "en")
            synchronized(streams) { streams.add(stream) }
            MockResponse().withWebSocketUpgrade(Session(s, stream))
        }
    }

    /** Recognizes 16 kHz mono PCM with pocketsphinx: one line a sentence. */
    fun recognize(pcm: ByteArray): List<String> {
        val wav = File.createTempFile("speech", ".wav")
        try {
            writeWav(wav, pcm)
            val process = ProcessBuilder("pocketsphinx_continuous", "-infile", wav.path, "-logfn", "/dev/null")
                .redirectErrorStream(false).start()
            val out = process.inputStream.bufferedReader().readText()
            process.waitFor()
            return out.lines().map { it.trim() }.filter { it.isNotEmpty() }
        } finally {
            wav.delete()
        }
    }

    private fun writeWav(file: File, pcm: ByteArray) {
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.writeBytes("RIFF"); int(36 + pcm.size); out.writeBytes("WAVEfmt ")
            int(16); short(1); short(1); int(RATE); int(RATE * 2); short(2); short(16)
            out.writeBytes("data"); int(pcm.size); out.write(pcm)
        }
    }

    private class Session(val server: StubServer, val stream: Stream) : WebSocketListener() {
        val audio = ByteArrayOutputStream()
        var recognizedAt = 0
        var finished = 0
        var lastPartial = ""

        /** Recognition runs here, in order, so the socket's reader is never held up by it. */
        val worker = java.util.concurrent.Executors.newSingleThreadExecutor()

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Each further two seconds is recognized up to where they end, however late the worker comes to it.
            val upTo = synchronized(audio) {
                audio.write(bytes.toByteArray())
                if (audio.size() - recognizedAt < RATE * 2 * 2) return
                recognizedAt = audio.size()
                recognizedAt
            }
            worker.execute { answer(webSocket, upTo) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!text.contains("end")) return
            worker.execute {
                answer(webSocket, null)
                webSocket.close(1000, "end")
            }
            worker.shutdown()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, reason)
        }

        /**
         * Answers the sentences the audio up to [upTo] holds (all of it at the end, when [upTo] is null): new
         * finished ones as final, the running one as partial.
         */
        fun answer(webSocket: WebSocket, upTo: Int?) {
            val end = upTo == null
            val pcm = synchronized(audio) { audio.toByteArray() }.let { if (upTo == null) it else it.copyOf(upTo) }
            val sentences = recognize(pcm)
            val closed = if (end) sentences.size else sentences.size - 1
            while (finished < closed) {
                send(webSocket, sentences[finished], partial = false)
                synchronized(stream.finals) { stream.finals.add(sentences[finished]) }
                finished++
                lastPartial = ""
            }
            val running = sentences.getOrNull(finished)
            if (!end && running != null && running != lastPartial) {
                send(webSocket, running, partial = true)
                lastPartial = running
            }
        }

        fun send(webSocket: WebSocket, text: String, partial: Boolean) {
            val sentence = JsonObject()
            sentence.addProperty("text", text)
            sentence.addProperty("translation", translate(text))
            sentence.addProperty("partial", partial)
            val message = JsonObject()
            message.addProperty("errorCode", "0")
            message.addProperty("action", "recognition")
            message.add("result", sentence)
            webSocket.send(message.toString())
        }

        /** The translation of [text] from the translator service's translate endpoint on this server. */
        fun translate(text: String): String {
            val body = JsonObject()
            // The speech service names languages as the app does ("zh-CHS"); the translator by their first part.
            body.addProperty("source", stream.from.substringBefore('-').lowercase())
            body.addProperty("target", stream.to.substringBefore('-').lowercase())
            body.addProperty("q", text)
            val request = Request.Builder().url(server.baseUrl + "/google/translate/v2")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            http.newCall(request).execute().use { response: Response ->
                if (!response.isSuccessful) return ""
                val json = StubServer.gson.fromJson(response.body!!.string(), JsonObject::class.java)
                return json.getAsJsonObject("result").getAsJsonArray("translations")[0].asJsonObject
                    .get("translatedText").asString
            }
        }
    }
}
