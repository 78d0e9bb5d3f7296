// Stand-in for the Youdao OCR translation SDK's engine (com.youdao.sdk.ydonlinetranslate is not
// served by any public repository). It reads the text of an image file with the machine's
// tesseract (Debian's tesseract-ocr, `tesseract <image> stdout tsv`), groups the words into
// lines, and translates the lines through the translator server's translate endpoint
// (POST /google/translate/v2 on the host the system property translator.server names). The work
// runs on its own thread and the listener is told on that thread.
package com.youdao.sdk.ydonlinetranslate

import android.graphics.Rect
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class OcrTranslate(private val from: String, private val to: String) {

    interface OcrTranslateListener {
        fun onResult(result: OCRTranslateResult, imagePath: String)
        fun onError(errorCode: Int, imagePath: String)
    }

    fun lookup(imagePath: String, listener: OcrTranslateListener) {
        executor.execute {
            val regions = try {
                readLines(imagePath)
            } catch (e: Exception) {
                listener.onError(ERROR_OCR, imagePath)
                return@execute
            }
            if (regions.isEmpty()) {
                listener.onError(ERROR_NO_TEXT, imagePath)
                return@execute
            }
            val translations = try {
                translate(regions.map { it.second })
            } catch (e: Exception) {
                listener.onError(ERROR_TRANSLATE, imagePath)
                return@execute
            }
            val result = OCRTranslateResult(from, to, regions.mapIndexed { i, (box, text) ->
                OCRTranslateResult.Region(box, text, translations.getOrElse(i) { "" })
            })
            listener.onResult(result, imagePath)
        }
    }

    /** Runs tesseract on the image and joins its words into lines with their bounding boxes. */
    private fun readLines(imagePath: String): List<Pair<Rect, String>> {
        if (!File(imagePath).isFile) throw IllegalArgumentException("no image at $imagePath")
        val process = ProcessBuilder("tesseract", imagePath, "stdout", "-l", tesseractLanguage(from), "tsv")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val output = process.inputStream.bufferedReader().readText()
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw IllegalStateException("tesseract failed on $imagePath")
        }
        val lines = LinkedHashMap<String, Pair<Rect, StringBuilder>>()
        for (row in output.lineSequence().drop(1)) {
            val cols = row.split('\t')
            // level 5 is a word: block, paragraph and line number name its line
            if (cols.size < 12 || cols[0] != "5" || cols[11].isBlank()) continue
            val key = "${cols[2]}-${cols[3]}-${cols[4]}"
            val left = cols[6].toInt()
            val top = cols[7].toInt()
            val box = Rect(left, top, left + cols[8].toInt(), top + cols[9].toInt())
            val line = lines[key]
            if (line == null) {
                lines[key] = box to StringBuilder(cols[11])
            } else {
                line.first.union(box)
                line.second.append(' ').append(cols[11])
            }
        }
        return lines.values.map { (box, text) -> box to text.toString() }
    }

    /** Asks the translate endpoint for each line's translation. */
    private fun translate(lines: List<String>): List<String> = lines.map { line ->
        val base = System.getProperty("translator.server") ?: "https://api.translator-service.example"
        val connection = URL(base.trimEnd('/') + "/google/translate/v2").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        connection.setRequestProperty("Content-Type", "application/json")
        val body = JSONObject().put("source", serverCode(from)).put("target", serverCode(to)).put("q", line)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        if (connection.responseCode != 200) throw IllegalStateException("translate answered ${connection.responseCode}")
        val json = JSONObject(connection.inputStream.bufferedReader().readText())
        json.getJSONObject("result").getJSONArray("translations").getJSONObject(0).getString("translatedText")
    }

    /** The translate endpoint names Chinese zh and zh-TW where this engine says zh-CHS and zh-CHT. */
    private fun serverCode(code: String): String = when (code) {
        "zh-CHS" -> "zh"
        "zh-CHT" -> "zh-TW"
        else -> code
    }

    private fun tesseractLanguage(code: String): String = when (code) {
        "zh-CHS" -> "chi_sim"
        "ja" -> "jpn"
        "ko" -> "kor"
        "fr" -> "fra"
        "de" -> "deu"
        "es" -> "spa"
        "ru" -> "rus"
        else -> "eng"
    }.takeIf { installed(it) } ?: "eng"

    private fun installed(language: String): Boolean = language in installedLanguages

    companion object {
        const val ERROR_OCR = 1
        const val ERROR_NO_TEXT = 2
        const val ERROR_TRANSLATE = 3
        private val executor = Executors.newSingleThreadExecutor()

        /** The languages tesseract has data for on this machine. */
        private val installedLanguages: Set<String> by lazy {
            try {
                val process = ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start()
                process.inputStream.bufferedReader().readLines().drop(1).map { it.trim() }.toSet()
            } catch (e: Exception) {
                emptySet()
            }
        }
    }
}
