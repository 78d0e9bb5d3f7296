/*
 * Holds the language choices offered to the user, each a Language pairing a code string with a
 * display name read through ResUtils.getString. Three lists are kept: a short common list, a long
 * list of base languages and regional variants, and a two-entry list for documents. The long and
 * document lists are built when the object is first initialized. The common list is filled on the
 * first read of its getter. Either way, each display name is read once and then kept, so it
 * reflects the resources at that moment. Every read returns the same shared list instance, not a
 * copy.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.raltevo.simple.ResUtils.getString
import com.universal.translator.R

/**
 * As a Kotlin object, its property initializers run in declaration order on first access to
 * LanguageList. So allLanguages and docLanguages call getString at that point, and whatever
 * getString relies on must already be usable.
 */
object LanguageList {

    //获取常用语言列表
    val commonLanguages: List<Language> = ArrayList()

    get() {
        // The backing field starts as an empty ArrayList, so the first read finds it empty and
        // fills it. Later reads skip this block and return the same filled instance. If the field
        // were emptied again through the cast, the next read would refill it with the same 12
        // entries.
        if (field.isEmpty()) {
            // The common names are built here rather than in the initializer, so getString runs on
            // the first read of commonLanguages, not when the object is created. English uses
            // ts_main_english here, while allLanguages uses ts_yd_en.
            val list=arrayListOf(

                Language("zh-CHS", getString(R.string.ts_yd_zh_chs)),
                Language("en", getString(R.string.ts_main_english)),
                Language("ja", getString(R.string.ts_yd_ja)),
                Language("ko", getString(R.string.ts_yd_ko)),
                Language("fr", getString(R.string.ts_yd_fr)),
                Language("es", getString(R.string.ts_yd_es)),
                Language("pt", getString(R.string.ts_yd_pt)),
                Language("ru", getString(R.string.ts_yd_ru)),
                Language("vi", getString(R.string.ts_yd_vi)),
                Language("de", getString(R.string.ts_yd_de)),
                Language("ar", getString(R.string.ts_yd_ar)),
                Language("id", getString(R.string.ts_yd_id)),
            )
            (field as ArrayList<Language>).addAll(list)
        }

        // The declared type is the read-only List, but the object behind it is the ArrayList
        // filled above. It holds the 12 entries from zh-CHS through id, in the order they were
        // listed.
        return field
    }
    //获取所有语言
    val allLanguages: ArrayList<Language> = arrayListOf(
        Language("zh-CHS", getString(R.string.ts_yd_zh_chs)),
        Language("en", getString(R.string.ts_yd_en)),
        Language("enzh", getString(R.string.ts_yd_enzh)),
        Language("ar-IL", getString(R.string.ts_yd_aril)),
        Language("ar-JO", getString(R.string.ts_yd_ar_jo)),
        Language("ar-AE", getString(R.string.ts_yd_ar_ae)),
        Language("ar-BH", getString(R.string.ts_yd_ar_bh)),
        Language("ar-DZ", getString(R.string.ts_yd_ar_dz)),
        Language("ar-SA", getString(R.string.ts_yd_ar_sa)),
        Language("ar-IQ", getString(R.string.ts_yd_ar_iq)),
        Language("ar-KW", getString(R.string.ts_yd_ar_kw)),
        Language("ar-MA", getString(R.string.ts_yd_ar_ma)),
        Language("ar-TN", getString(R.string.ts_yd_ar_tn)),
        Language("ar-OM", getString(R.string.ts_yd_ar_om)),
        Language("ar-PS", getString(R.string.ts_yd_ar_ps)),
        Language("ar-QA", getString(R.string.ts_yd_ar_qa)),
        Language("ar-LB", getString(R.string.ts_yd_ar_lb)),
        Language("ar-EG", getString(R.string.ts_yd_ar_eg)),

        Language("pl", getString(R.string.ts_yd_pl)),
        Language("da", getString(R.string.ts_yd_da)),
        Language("de", getString(R.string.ts_yd_de)),
        Language("ru", getString(R.string.ts_yd_ru)),
        Language("fr", getString(R.string.ts_yd_fr)),
        Language("fr-CA", getString(R.string.ts_yd_fr_ca)),
        Language("fi", getString(R.string.ts_yd_fi)),
        Language("ko", getString(R.string.ts_yd_ko)),
        Language("nl", getString(R.string.ts_yd_nl)),
        Language("cs", getString(R.string.ts_yd_cs)),
        Language("hr", getString(R.string.ts_yd_hr)),
        Language("lv", getString(R.string.ts_yd_lv)),
        Language("ro", getString(R.string.ts_yd_ro)),
        Language("ms", getString(R.string.ts_yd_ms)),
        Language("pt-BRA", getString(R.string.ts_yd_pt_bra)),
        Language("pt", getString(R.string.ts_yd_pt)),
        Language("ja", getString(R.string.ts_yd_ja)),
        Language("sv", getString(R.string.ts_yd_sv)),
        Language("te", getString(R.string.ts_yd_te)),
        Language("ta", getString(R.string.ts_yd_ta)),
        Language("ta-SG", getString(R.string.ts_yd_ta_sg)),
        Language("ta-LK", getString(R.string.ts_yd_ta_lk)),
        Language("ta-MY", getString(R.string.ts_yd_ta_my)),
        Language("th", getString(R.string.ts_yd_th)),
        Language("tr", getString(R.string.ts_yd_tr)),
        Language("es", getString(R.string.ts_yd_es)),
        Language("es-AR", getString(R.string.ts_yd_es_ar)),
        Language("es-BO", getString(R.string.ts_yd_es_bo)),
        Language("es-CL", getString(R.string.ts_yd_es_cl)),
        Language("es-COL", getString(R.string.ts_yd_es_col)),
        Language("es-CR", getString(R.string.ts_yd_es_cr)),
        Language("es-EC", getString(R.string.ts_yd_es_ec)),
        Language("es-SV", getString(R.string.ts_yd_es_sv)),
        Language("es-US", getString(R.string.ts_yd_es_us)),
        Language("es-GT", getString(R.string.ts_yd_es_gt)),
        Language("es-HN", getString(R.string.ts_yd_es_hn)),
        Language("es-MEX", getString(R.string.ts_yd_es_mex)),
        Language("es-NI", getString(R.string.ts_yd_es_ni)),
        Language("es-PA", getString(R.string.ts_yd_es_pa)),
        Language("es-PY", getString(R.string.ts_yd_es_py)),
        Language("es-PE", getString(R.string.ts_yd_es_pe)),
        Language("es-PR", getString(R.string.ts_yd_es_pr)),
        Language("es-DO", getString(R.string.ts_yd_es_do)),
        Language("es-UY", getString(R.string.ts_yd_es_uy)),
        Language("es-VE", getString(R.string.ts_yd_es_ve)),
        Language("it", getString(R.string.ts_yd_it)),
        Language("hi", getString(R.string.ts_yd_hi)),
        Language("en-AUS", getString(R.string.ts_yd_en_aus)),
        Language("en-CA", getString(R.string.ts_yd_en_ca)),
        Language("en-GH", getString(R.string.ts_yd_en_gh)),
        Language("en-GBR", getString(R.string.ts_yd_en_gbr)),
        Language("en-IND", getString(R.string.ts_yd_en_ind)),
        Language("en-IE", getString(R.string.ts_yd_en_ie)),
        Language("en-KE", getString(R.string.ts_yd_en_ke)),
        Language("en-NZ", getString(R.string.ts_yd_en_nz)),
        Language("en-NG", getString(R.string.ts_yd_en_ng)),
        Language("en-PH", getString(R.string.ts_yd_en_ph)),
        Language("en-SG", getString(R.string.ts_yd_en_sg)),
        Language("en-ZAF", getString(R.string.ts_yd_en_zaf)),
        Language("en-TZ", getString(R.string.ts_yd_en_tz)),
        Language("en-US", getString(R.string.ts_yd_en_us)),
        Language("vi", getString(R.string.ts_yd_vi)),
        Language("zh-TWN", getString(R.string.ts_yd_zh_twn)),
        Language("lo", getString(R.string.ts_yd_lo)),
        Language("bn", getString(R.string.ts_yd_bn)),
        Language("bn-IN", getString(R.string.ts_yd_bn_in)),
        Language("tl", getString(R.string.ts_yd_tl)),

        )

    //获取文档所有语言
    val docLanguages: ArrayList<Language> = arrayListOf(
        Language("zh-CHS", getString(R.string.ts_yd_doc_zh)),
        Language("en", getString(R.string.ts_yd_doc_en)),
    )
}
