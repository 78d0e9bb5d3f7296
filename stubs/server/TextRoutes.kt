// Stub server routes of the translator service's text translation: POST /google/translate/v2
// translates word by word with the small word list below (a word it does not know is kept as it
// is) and GET /google/translate/languages answers from its own language list. It takes the codes
// the app's lists send ("zh-CHS", "zh-TWN", "es-MEX", "vi") by the part before the "-", and tells
// the language of a source "auto" from the text itself.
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

    /** The language of a code: the part before the "-", lowercased; null for a code that names none ("", "-1"). */
    private fun language(code: String): String? = code.substringBefore('-').lowercase().takeIf { it.matches(Regex("[a-z]+")) }

    /** The language of [text]: by its script, else the word list's language that knows most of its words (English at a tie). */
    private fun detect(text: String): String {
        val scripts = text.map { Character.UnicodeScript.of(it.code) }.toSet()
        return when {
            Character.UnicodeScript.HIRAGANA in scripts || Character.UnicodeScript.KATAKANA in scripts -> "ja"
            Character.UnicodeScript.HANGUL in scripts -> "ko"
            Character.UnicodeScript.HAN in scripts -> "zh"
            Character.UnicodeScript.CYRILLIC in scripts -> "ru"
            else -> {
                val found = text.split(Regex("[^\\p{L}]+")).filter { it.isNotEmpty() }
                (listOf("en") + columns.drop(1)).maxBy { lang -> found.count { toEnglish(it, lang) != null } }
            }
        }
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
            val q = body.get("q")?.asString ?: ""
            val sourceCode = body.get("source")?.asString ?: ""
            val targetCode = body.get("target")?.asString ?: ""
            val source = if (sourceCode == "auto") detect(q) else language(sourceCode)
            val target = language(targetCode)
            if (source == null || target == null) {
                return@route StubServer.json(mapOf("message" to message(400, "unsupported language pair $sourceCode-$targetCode")), 400)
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
