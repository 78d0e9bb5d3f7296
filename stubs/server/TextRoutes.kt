// Stub server routes of the translator service's text translation: POST /google/translate/v2
// translates word by word with the small word list below (a word it does not know is kept as it
// is) and GET /google/translate/languages answers from its own language list.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object TextRoutes {
    /** The languages served, by code, with their English names. */
    val languages = linkedMapOf(
        "en" to "English", "zh" to "Chinese", "ja" to "Japanese", "ko" to "Korean", "fr" to "French",
        "de" to "German", "es" to "Spanish", "it" to "Italian", "pt" to "Portuguese", "ru" to "Russian",
    )

    /** English words and their translations, in the order zh, fr, es, de. */
    private val words = listOf(
        "hello" to listOf("你好", "bonjour", "hola", "hallo"),
        "world" to listOf("世界", "monde", "mundo", "Welt"),
        "good" to listOf("好", "bon", "bueno", "gut"),
        "morning" to listOf("早上", "matin", "mañana", "Morgen"),
        "thank" to listOf("谢谢", "merci", "gracias", "danke"),
        "you" to listOf("你", "vous", "tú", "du"),
        "cat" to listOf("猫", "chat", "gato", "Katze"),
        "dog" to listOf("狗", "chien", "perro", "Hund"),
        "water" to listOf("水", "eau", "agua", "Wasser"),
        "friend" to listOf("朋友", "ami", "amigo", "Freund"),
        "i" to listOf("我", "je", "yo", "ich"),
        "love" to listOf("爱", "aime", "amo", "liebe"),
        "book" to listOf("书", "livre", "libro", "Buch"),
        "yes" to listOf("是", "oui", "sí", "ja"),
        "no" to listOf("不", "non", "no", "nein"),
    )
    private val columns = listOf("zh", "fr", "es", "de")

    /** Requests answered with HTTP 500 before translating again (set by a test). */
    @Volatile
    var failNext = 0

    /** word in language -> English word */
    private fun toEnglish(word: String, from: String): String? {
        if (from == "en") return word.lowercase().takeIf { w -> words.any { it.first == w } }
        val column = columns.indexOf(from).takeIf { it >= 0 } ?: return null
        return words.firstOrNull { it.second[column].equals(word, ignoreCase = true) }?.first
    }

    private fun fromEnglish(english: String, to: String): String? {
        if (to == "en") return english
        val column = columns.indexOf(to).takeIf { it >= 0 } ?: return null
        return words.firstOrNull { it.first == english }?.second?.get(column)
    }

    /** Splits Chinese text into the longest known words, other text at spaces. */
    private fun tokens(text: String, from: String): List<String> {
        if (from != "zh") return text.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val known = words.map { it.second[0] }.sortedByDescending { it.length }
        val out = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            if (text[i].isWhitespace()) { i++; continue }
            val hit = known.firstOrNull { text.startsWith(it, i) } ?: text[i].toString()
            out.add(hit)
            i += hit.length
        }
        return out
    }

    fun translate(text: String, from: String, to: String): String {
        val joiner = if (to == "zh" || to == "ja") "" else " "
        return tokens(text, from).joinToString(joiner) { token ->
            val word = token.trim { !it.isLetterOrDigit() }
            val english = toEnglish(word, from)
            val translated = english?.let { fromEnglish(it, to) }
            if (translated == null || word.isEmpty()) token else token.replace(word, translated)
        }
    }

    private fun message(code: Int, text: String) = mapOf("code" to code, "message" to text)

    fun register(s: StubServer) {
        failNext = 0
        s.route("POST /google/translate/v2") { req, _ ->
            if (failNext > 0) {
                failNext--
                return@route MockResponse().setResponseCode(500).setBody("translator unavailable")
            }
            val body: JsonObject = StubServer.body(req)
            val source = body.get("source")?.asString ?: ""
            val target = body.get("target")?.asString ?: ""
            val q = body.get("q")?.asString ?: ""
            if (source !in languages || target !in languages) {
                return@route StubServer.json(mapOf("message" to message(400, "unsupported language pair $source-$target")), 400)
            }
            StubServer.json(
                mapOf(
                    "result" to mapOf("translations" to listOf(mapOf("translatedText" to translate(q, source, target)))),
                    "message" to message(200, "success"),
                )
            )
        }
        s.route("GET /google/translate/languages") { _, _ ->
            StubServer.json(
                mapOf(
                    "result" to mapOf("languages" to languages.map { (code, name) -> mapOf("language" to code, "name" to name) }),
                    "message" to message(200, "success"),
                )
            )
        }
    }
}
