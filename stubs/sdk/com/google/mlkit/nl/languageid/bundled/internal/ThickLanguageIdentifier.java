// Stand-in for ML Kit's bundled on-device language identifier (com.google.mlkit:language-id, not
// served). It identifies the language from the text itself: non-Latin text by its Unicode script
// (Han -> zh, Kana -> ja, Hangul -> ko, Cyrillic -> ru/uk, Arabic -> ar, Thai -> th,
// Devanagari -> hi, ...), Latin text by a small built-in list of common words per language
// (en, fr, de, es, it, pt, nl). It gives "und" when no language reaches the confidence threshold.
package com.google.mlkit.nl.languageid.bundled.internal;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.mlkit.nl.languageid.internal.a;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ThickLanguageIdentifier implements a {
    public static final String UNDETERMINED = "und";

    private static final Map<Character.UnicodeScript, String> SCRIPT_LANGUAGES = new EnumMap<>(Character.UnicodeScript.class);
    private static final Map<String, Set<String>> LATIN_WORDS = new LinkedHashMap<>();

    static {
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HAN, "zh");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GREEK, "el");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.THAI, "th");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.DEVANAGARI, "hi");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.BENGALI, "bn");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GURMUKHI, "pa");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GUJARATI, "gu");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.TAMIL, "ta");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.TELUGU, "te");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KANNADA, "kn");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.MALAYALAM, "ml");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.SINHALA, "si");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GEORGIAN, "ka");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARMENIAN, "hy");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KHMER, "km");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.LAO, "lo");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.MYANMAR, "my");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ETHIOPIC, "am");
        words("en", "the be to of and a in that have i it for not on with he as you do at this but his by from they we say her she or an will my one all would there their what so up out if about who get which go me when make can like time no just him know take people into year your good some could them see other than then now look only come its over think also back after use two how our work first well way even new want because any these give day most us is are was were am has had does did hello hi thanks thank please yes where why very much");
        words("fr", "le la les de des du un une et est je tu il elle nous vous ils elles ne pas que qui ce cette dans pour sur avec au aux son sa ses mon ma mes ton ta plus mais ou donc comment bonjour merci oui non suis es sommes êtes sont ai avez avons allez vais va bien très où pourquoi quoi salut voudrais s'il vous plaît c'est");
        words("de", "der die das und ist ich du er sie es wir ihr nicht ein eine einen dem den des zu mit auf für von im in ist sind bin bist war hat haben wie was wo warum guten morgen tag abend danke bitte ja nein geht dir mir mich dich sehr gut auch noch aber oder wenn dass kann können möchte hallo heute");
        words("es", "el la los las de del un una y es en que no se por con para su sus al lo como más pero mi tu yo él ella nosotros ellos usted está estás están estoy soy eres son muy bien hola gracias sí dónde qué por qué cómo buenos días buenas noches quiero tengo hay este esta");
        words("it", "il lo la i gli le di del della un una e è in che non per con su sono sei siamo ho hai ha come ciao grazie buongiorno buonasera sì dove perché cosa molto bene anche ma questo questa mi ti ci vorrei posso sta stai");
        words("pt", "o a os as de do da dos das um uma e é em que não por com para seu sua mais mas eu tu ele ela nós eles você está estou sou são muito bem olá obrigado obrigada sim onde porque como bom dia boa noite quero tenho isso este esta");
        words("nl", "de het een en is ik je jij hij zij wij jullie niet van in op met voor dat die dit zijn ben bent was heeft hebben hoe wat waar waarom goedemorgen dag dank bedankt alsjeblieft ja nee goed ook maar of als kan wil");
    }

    private static void words(String language, String list) {
        LATIN_WORDS.put(language, new HashSet<>(Arrays.asList(list.split(" "))));
    }

    /**
     * The context is ignored, and init and release do nothing, so no model is loaded. ML Kit's
     * identifier loads its bundled model instead.
     */
    public ThickLanguageIdentifier(@Nullable Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    @NonNull
    @Override
    public String identifyLanguage(@NonNull String text, float confidenceThreshold) {
        Map<Character.UnicodeScript, Integer> counts = new EnumMap<>(Character.UnicodeScript.class);
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            letters++;
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            counts.merge(script, 1, Integer::sum);
        }
        if (letters == 0) {
            return UNDETERMINED;
        }
        // Japanese text mixes kana with Han characters: any kana makes it Japanese.
        int kana = counts.getOrDefault(Character.UnicodeScript.HIRAGANA, 0) + counts.getOrDefault(Character.UnicodeScript.KATAKANA, 0);
        if (kana > 0) {
            counts.merge(Character.UnicodeScript.HIRAGANA, counts.getOrDefault(Character.UnicodeScript.HAN, 0) + counts.getOrDefault(Character.UnicodeScript.KATAKANA, 0), Integer::sum);
            counts.remove(Character.UnicodeScript.HAN);
            counts.remove(Character.UnicodeScript.KATAKANA);
        }
        Character.UnicodeScript top = null;
        int topCount = 0;
        for (Map.Entry<Character.UnicodeScript, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > topCount) {
                top = entry.getKey();
                topCount = entry.getValue();
            }
        }
        float scriptShare = topCount / (float) letters;
        if (top == Character.UnicodeScript.LATIN) {
            return identifyLatin(text, scriptShare, confidenceThreshold);
        }
        String language = SCRIPT_LANGUAGES.get(top);
        if (language == null || scriptShare < confidenceThreshold) {
            return UNDETERMINED;
        }
        // Cyrillic text is named uk only when it holds one of these letters, otherwise ru. Other
        // Cyrillic languages that ML Kit recognises, such as bg or sr, are never given.
        if (top == Character.UnicodeScript.CYRILLIC && text.matches("(?s).*[іїєґІЇЄҐ].*")) {
            return "uk";
        }
        return language;
    }

    private static String identifyLatin(String text, float scriptShare, float confidenceThreshold) {
        String[] tokens = text.toLowerCase(Locale.ROOT).split("[^\\p{L}']+");
        int total = 0;
        Map<String, Integer> hits = new LinkedHashMap<>();
        for (String token : tokens) {
            if (token.isEmpty()) {
                continue;
            }
            total++;
            for (Map.Entry<String, Set<String>> entry : LATIN_WORDS.entrySet()) {
                if (entry.getValue().contains(token)) {
                    hits.merge(entry.getKey(), 1, Integer::sum);
                }
            }
        }
        String best = null;
        int bestHits = 0;
        int secondHits = 0;
        for (Map.Entry<String, Integer> entry : hits.entrySet()) {
            if (entry.getValue() > bestHits) {
                secondHits = bestHits;
                best = entry.getKey();
                bestHits = entry.getValue();
            } else if (entry.getValue() > secondHits) {
                secondHits = entry.getValue();
            }
        }
        if (best == null || bestHits == secondHits || total == 0) {
            return UNDETERMINED;
        }
        // The confidence is the script share times the share of tokens found in the winning list.
        // With all letters Latin and 2 of 4 tokens hitting only the French list, it is 1 × 2 / 4 =
        // 0.5, so a 0.5 threshold names fr. ML Kit's confidence comes from its model and is not on
        // this scale.
        float confidence = scriptShare * bestHits / total;
        return confidence >= confidenceThreshold ? best : UNDETERMINED;
    }
}
