/*
 * Looks up speech voices in a fixed table through voiceFor, which tries the exact code and then
 * the part before the first hyphen. Holder supplies one shared instance.
 */
package com.raltevo.simple

/**
 * The speech service's voice for each app language code (lowercased); a code without a voice cannot
 * be read aloud. The text translator names Chinese "zh"; a regional code without a voice of its own
 * takes its language's.
 */
class TtsVoiceProvider {

    /**
     * Kotlin creates this object's instance, and so the provider, when Holder is first used.
     */
    object Holder {
        val instance = TtsVoiceProvider()
    }

    /**
     * Keys are lowercase, and voiceFor does no case folding, so "EN" finds nothing. Several codes
     * share a voice: "en", "en-us" and "enzh" all map to en-US-JennyNeural.
     */
    val voiceNames: Map<String, String> = hashMapOf(
        "zh" to "zh-CN-XiaoxiaoNeural",
        "zh-chs" to "zh-CN-XiaoxiaoNeural",
        "zh-twn" to "zh-TW-HsiaoChenNeural",
        "en" to "en-US-JennyNeural",
        "en-us" to "en-US-JennyNeural",
        "enzh" to "en-US-JennyNeural",
        "en-gbr" to "en-GB-SoniaNeural",
        "en-aus" to "en-AU-NatashaNeural",
        "en-ca" to "en-CA-ClaraNeural",
        "en-ind" to "en-IN-NeerjaNeural",
        "ja" to "ja-JP-NanamiNeural",
        "ko" to "ko-KR-SunHiNeural",
        "fr" to "fr-FR-DeniseNeural",
        "fr-ca" to "fr-CA-SylvieNeural",
        "es" to "es-ES-ElviraNeural",
        "es-mex" to "es-MX-DaliaNeural",
        "es-us" to "es-US-PalomaNeural",
        "pt" to "pt-PT-RaquelNeural",
        "pt-bra" to "pt-BR-FranciscaNeural",
        "ru" to "ru-RU-SvetlanaNeural",
        "vi" to "vi-VN-HoaiMyNeural",
        "de" to "de-DE-KatjaNeural",
        "ar" to "ar-SA-ZariyahNeural",
        "id" to "id-ID-GadisNeural",
        "it" to "it-IT-ElsaNeural",
        "nl" to "nl-NL-ColetteNeural",
        "pl" to "pl-PL-ZofiaNeural",
        "sv" to "sv-SE-SofieNeural",
        "da" to "da-DK-ChristelNeural",
        "fi" to "fi-FI-NooraNeural",
        "cs" to "cs-CZ-VlastaNeural",
        "hr" to "hr-HR-GabrijelaNeural",
        "lv" to "lv-LV-EveritaNeural",
        "ro" to "ro-RO-AlinaNeural",
        "ms" to "ms-MY-YasminNeural",
        "th" to "th-TH-PremwadeeNeural",
        "tr" to "tr-TR-EmelNeural",
        "hi" to "hi-IN-SwaraNeural",
        "ta" to "ta-IN-PallaviNeural",
        "te" to "te-IN-ShrutiNeural",
        "bn" to "bn-BD-NabanitaNeural",
        "lo" to "lo-LA-KeomanyNeural",
        "tl" to "fil-PH-BlessicaNeural",
    )

    /**
     * Example: "fr-be" has no entry, so "fr" is tried and gives fr-FR-DeniseNeural. "xx" gives
     * null. A code without a hyphen is simply looked up twice.
     */
    fun voiceFor(code: String): String? = voiceNames[code] ?: voiceNames[code.substringBefore('-')]
}
